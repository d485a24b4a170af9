/*
 * Thin static wrappers that read and write string sets in the app's default SharedPreferences.
 */
package com.evbedex.kids.app.free.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Set;

public final class PreferenceHelper {

    public static Set<String> getStringSet(final Context context, final String key) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (preferences != null) {
            // Gives null when the key has never been written, which FavoritesManager treats as an
            // empty set.
            return preferences.getStringSet(key, null);
        }
        return null;
    }

    public static boolean putStringSet(final Context context, final String key, final Set<String> value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean result = false;

        if (preferences != null && !TextUtils.isEmpty(key)) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet(key, value);
            // commit writes synchronously and reports success; the result stays false when the key
            // is null or empty.
            result = editor.commit();
        }
        return result;
    }
}
