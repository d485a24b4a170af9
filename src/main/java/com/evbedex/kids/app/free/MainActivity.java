/*
 * Hosts one container that shows one screen at a time: the favourites, songs and about buttons
 * each replace the container's content with a new fragment, and the favourites screen is put there
 * on a fresh launch.
 */
package com.evbedex.kids.app.free;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evbedex.kids.app.free.screens.AboutFragment;
import com.evbedex.kids.app.free.screens.MainFragment;
import com.evbedex.kids.app.free.screens.SongsFragment;

/**
 * The launcher: shows the favourites first, and a button each for Favourites, Songs and About.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.favourites).setOnClickListener(v -> show(new MainFragment()));
        findViewById(R.id.songs).setOnClickListener(v -> show(new SongsFragment()));
        findViewById(R.id.about).setOnClickListener(v -> show(new AboutFragment()));
        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // itself, and adding another here would replace it.
        if (savedInstanceState == null) {
            show(new MainFragment());
        }
    }

    private void show(final Fragment fragment) {
        // commit() is asynchronous, so the new screen appears only once the main looper runs the
        // transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
