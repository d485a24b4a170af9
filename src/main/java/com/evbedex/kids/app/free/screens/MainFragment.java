/*
 * Shows the user's favorite songs as a vertical list under a banner ad. When the view is created
 * it loads the ad and sets up the RecyclerView, then builds the list from the favorite ids looked
 * up in SongCatalog.
 */
package com.evbedex.kids.app.free.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evbedex.kids.app.free.R;
import com.evbedex.kids.app.free.adapters.SongListAdapter;
import com.evbedex.kids.app.free.data.FavoritesManager;
import com.evbedex.kids.app.free.data.SongCatalog;
import com.evbedex.kids.app.free.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Fragment displaying the app's main content: list of user's favorite songs
 */
public class MainFragment extends Fragment {

    private RecyclerView recyclerView;

    /**
     * Runs from onCreateView after recyclerView is assigned, which this method needs.
     */
    private void loadFavorites() {
        FavoritesManager fm = FavoritesManager.getInstance(getActivity());
        Set<String> songIds = fm.getFavorites();
        Iterator<String> songIterator = songIds.iterator();
        String id;
        List<Song> songs = new ArrayList<>();
        // Order follows the iteration of the favorites HashSet, not the order in which songs were
        // added.
        while (songIterator.hasNext()) {
            id = songIterator.next();
            songs.add(SongCatalog.songs.get(id));
        }
        SongListAdapter listAdapter = new SongListAdapter(getActivity(), songs);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        // The inflated layout must provide views with the ids adView and rv.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout.
        recyclerView.setHasFixedSize(true);

        loadFavorites();
        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
