/*
 * Keeps favorite song ids in one shared in-memory set, loaded once from default preferences under
 * "fav" and saved whole after each add or remove.
 */
package com.evbedex.kids.app.free.data;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Manages favorite songs
 */
public class FavoritesManager {

    private static FavoritesManager instance;

    /**
     * Comes from the first getInstance call; later calls keep it, and every save uses it.
     */
    private static Context context;

    private Set<String> favorites;

    private FavoritesManager(Context context) {
        this.context = context;
        favorites = PreferenceHelper.getStringSet(this.context, "fav");
        if (favorites == null) {
            favorites = new HashSet<>();
        } else {
            // the set returned by SharedPreferences must not be modified in place
            favorites = new HashSet<>(favorites);
        }
    }

    public static FavoritesManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavoritesManager(context);
        }
        return instance;
    }

    /**
     * Returns the live set, so changes made through it are saved only with the next add or remove.
     */
    public Set<String> getFavorites() {
        return favorites;
    }

    public void addFavorite(String songId) {
        favorites.add(songId);
        PreferenceHelper.putStringSet(context, "fav", favorites);
    }

    public void removeFavorite(String songId) {
        favorites.remove(songId);
        PreferenceHelper.putStringSet(context, "fav", favorites);
    }
}
