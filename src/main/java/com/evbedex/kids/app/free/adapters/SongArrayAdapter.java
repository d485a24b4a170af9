package com.evbedex.kids.app.free.adapters;

import android.content.Context;

import com.evbedex.kids.app.free.model.Song;

import java.util.Arrays;

/**
 * Song rows from an array: hands it on to SongListAdapter, which holds the row logic.
 */
public class SongArrayAdapter extends SongListAdapter {

    public SongArrayAdapter(final Context context, final Song[] songs) {
        super(context, Arrays.asList(songs));
    }
}
