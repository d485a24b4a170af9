/*
 * Builds the song rows for a RecyclerView and drives one MediaPlayer shared by every instance
 * through static fields. onCreateViewHolder wires each row's buttons once, and onBindViewHolder
 * points the row at a song and refreshes its favourite label and playback view. play() stops any
 * current player, creates a new one, records the playing song and row, then starts the tick. The
 * tick reposts itself every second to refresh the playing row until stop() releases the player and
 * removes it. Favourites go through the FavoritesManager singleton, and share, ringtone and alarm
 * go through AudioHelper with the raw resource's entry name.
 */
package com.evbedex.kids.app.free.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbedex.kids.app.free.R;
import com.evbedex.kids.app.free.data.AudioHelper;
import com.evbedex.kids.app.free.data.FavoritesManager;
import com.evbedex.kids.app.free.model.Song;

import java.util.List;

/**
 * Song rows: each shows the song's name on its colour, with buttons to play it (position,
 * duration and a seek bar while it plays), mark it as a favourite, share it and set it as
 * ringtone or alarm.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Row> {

    /**
     * Shared by all rows for time formatting, percent and seek arithmetic, and the share and
     * system-sound file work.
     */
    private static final AudioHelper audio = new AudioHelper();

    /**
     * Bound to the main looper so the tick runs on the UI thread, where the row's views may be
     * changed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One song plays at a time, whichever list started it.
     */
    private static MediaPlayer player;
    /**
     * Compared with row.song by reference, so a row counts as playing only when its Song is the
     * very same object.
     */
    private static Song playing;
    /**
     * The holder currently showing the playing song; showPlayback moves it when the song is bound
     * to a different holder.
     */
    private static Row playingRow;

    /**
     * Shows the playing row's position about once a second while a song plays.
     */
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once stop() has cleared the player, even if a post were already
            // queued.
            if (player != null) {
                showPlayback(playingRow);
                // play() calls run() directly for an immediate first update, then each run queues
                // the next one a second later.
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final Context context;
    private final List<Song> songs;

    public SongListAdapter(final Context context, final List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    /**
     * Views are looked up once per holder; song is reassigned on every bind and read by the
     * listeners at click time, so a recycled holder acts on its current song.
     */
    static class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final SeekBar seek;
        final Button play;
        final Button favourite;
        Song song;

        Row(final View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            seek = (SeekBar) view.findViewById(R.id.seek);
            play = (Button) view.findViewById(R.id.play);
            favourite = (Button) view.findViewById(R.id.favourite);
        }
    }

    @Override
    public Row onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.song_row, parent, false);
        final Row row = new Row(view);
        row.play.setOnClickListener(v -> {
            // A second tap on the playing row stops it; a tap on any other row switches playback,
            // since play() stops the current song first.
            if (row.song == playing) {
                stop();
            } else {
                play(row);
            }
        });
        row.favourite.setOnClickListener(v -> {
            final FavoritesManager fm = FavoritesManager.getInstance(context);
            // Toggles by id membership in the stored favourites, then relabels only this row.
            if (fm.getFavorites().contains(row.song.getId())) {
                fm.removeFavorite(row.song.getId());
            } else {
                fm.addFavorite(row.song.getId());
            }
            showFavourite(row);
        });
        row.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar bar, final int progress, final boolean fromUser) {
                // setProgress from showPlayback arrives with fromUser false, so only a drag on the
                // playing row seeks; for example 50 with a duration of 125500 ms seeks to 62000.
                if (fromUser && row.song == playing) {
                    player.seekTo(audio.scaleByPercent(progress, player.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar bar) {
            }
        });
        // The raw resource is passed by its name, e.g. "song3", and the copy is named after the song.
        view.findViewById(R.id.share).setOnClickListener(v ->
                audio.shareSoundFile(context, rawName(row.song), row.song.getName()));
        // Ringtone and alarm use the same copy and differ only in the third argument to
        // setAsSystemSound, 0 or 1.
        view.findViewById(R.id.ringtone).setOnClickListener(v ->
                audio.setAsSystemSound(context, rawName(row.song), 0, row.song.getName()));
        view.findViewById(R.id.alarm).setOnClickListener(v ->
                audio.setAsSystemSound(context, rawName(row.song), 1, row.song.getName()));
        return row;
    }

    @Override
    public void onBindViewHolder(final Row row, final int position) {
        // Must come first: showFavourite and showPlayback both read row.song.
        row.song = songs.get(position);
        row.name.setText(row.song.getName());
        row.name.setBackgroundColor(row.song.getColor());
        showFavourite(row);
        // Resets a recycled holder that last showed the playing song, and makes a holder newly
        // bound to the playing song the playingRow.
        showPlayback(row);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    private String rawName(final Song song) {
        return context.getResources().getResourceEntryName(song.getRaw());
    }

    private void showFavourite(final Row row) {
        final boolean marked = FavoritesManager.getInstance(context).getFavorites().contains(row.song.getId());
        row.favourite.setText(marked ? R.string.remove_favourite : R.string.add_favourite);
    }

    /**
     * Precondition: the row has a song bound, since its raw resource id is read.
     */
    private void play(final Row row) {
        // Releases any earlier player and returns its row to Play; without this two songs would
        // play and the first player would leak.
        stop();
        player = MediaPlayer.create(context, row.song.getRaw());
        // When the song ends, stop() releases the player and the row shows Play with no time or
        // bar.
        player.setOnCompletionListener(mp -> stop());
        player.start();
        playing = row.song;
        // Both fields must be set before tick.run(), which calls showPlayback(playingRow) and
        // compares against playing.
        playingRow = row;
        tick.run();
    }

    /**
     * Static so the completion listener can call it; does nothing to the player when none plays,
     * but still clears the playing state.
     */
    private static void stop() {
        if (player != null) {
            player.release();
            player = null;
            handler.removeCallbacks(tick);
        }
        // Kept before clearing because showPlayback shows Play only once playing is already null.
        final Row row = playingRow;
        playing = null;
        playingRow = null;
        if (row != null) {
            showPlayback(row);
        }
    }

    /**
     * The playing row shows Stop, its position and duration and the bar; any other row rests.
     */
    private static void showPlayback(final Row row) {
        final boolean on = row.song == playing;
        row.play.setText(on ? R.string.stop : R.string.play);
        row.time.setVisibility(on ? View.VISIBLE : View.GONE);
        row.seek.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on) {
            // Follows the song to whichever holder now shows it, so the tick updates the visible
            // row after scrolling.
            playingRow = row;
            // Example: 3000 ms into a 125500 ms song shows "0:03 / 2:05" and a progress of 2.
            final int position = player.getCurrentPosition();
            final int duration = player.getDuration();
            row.time.setText(audio.formatDuration(position) + " / " + audio.formatDuration(duration));
            row.seek.setProgress(audio.computePercent(position, duration));
        }
    }
}
