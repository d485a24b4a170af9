/*
 * Lists every song in SongCatalog under a banner ad, using the same layout and RecyclerView setup
 * as the favorites screen but a different adapter fed with an array of all catalog values.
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
import com.evbedex.kids.app.free.adapters.SongArrayAdapter;
import com.evbedex.kids.app.free.data.SongCatalog;
import com.evbedex.kids.app.free.model.Song;

public class SongsFragment extends Fragment {

    private static int counter = 0;

    private RecyclerView recyclerView;

    private void loadAllSongs() {
        // Sizing the array to the map lets toArray fill it directly; order follows HashMap
        // iteration, not song id.
        Song[] songs = SongCatalog.songs.values().toArray(new Song[SongCatalog.songs.size()]);
        SongArrayAdapter adapter = new SongArrayAdapter(getActivity(), songs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Reuses the fragment_main layout, which provides the adView and rv ids used below.
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // Called last because it needs recyclerView already set up.
        loadAllSongs();
        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
