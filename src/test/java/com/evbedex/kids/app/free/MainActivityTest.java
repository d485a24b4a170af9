/*
 * Runs the app's screens in Robolectric, building MainActivity fresh before each test with the
 * favourites singleton reset. Helpers click the navigation buttons and row buttons, then advance
 * the paused main looper so fragment transactions and the playback tick actually run. The tests
 * cover the start screen, the full song catalogue, the about text, favourites kept across
 * activities, one-at-a-time playback with its position display and seek bar, and sharing or
 * setting a copied sound file, including the case where that copy cannot be written.
 */
package com.evbedex.kids.app.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbedex.kids.app.free.data.FavoritesManager;
import com.evbedex.kids.app.free.data.SongCatalog;
import com.evbedex.kids.app.free.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each job run from MainActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Robolectric keeps FavoritesManager's static instance between tests and activities. */
    @Before
    public void start() throws Exception {
        // Cleared by reflection before the activity is built, so the new activity gets a fresh
        // manager that reads its favourites from storage.
        final Field instance = FavoritesManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setup() drives the activity through create, start and resume, so the first favourites
        // screen is already committed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(final long ms) {
        // Advances the main looper's clock by ms and runs everything due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RecyclerView show(final int button) {
        // The click only queues a fragment transaction, so idle(0) is needed before the new
        // RecyclerView can be found.
        activity.findViewById(button).performClick();
        idle(0);
        // Each list screen is expected to hold its list under the same id.
        return activity.findViewById(R.id.rv);
    }

    private static String tap(final View row, final int button) {
        row.findViewById(button).performClick();
        idle(0);
        return text(row, button);
    }

    private static String text(final View view, final int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Set<String> names(final RecyclerView rv) {
        final Set<String> names = new HashSet<>();
        // Covers only the rows laid out as children, which is enough for the short lists checked
        // here.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), R.id.name));
        }
        return names;
    }

    private static Song song(final View row) {
        // Finds the catalogue song by its shown name; get() fails the test when no song matches.
        return SongCatalog.songs.values().stream().filter(s -> s.getName().equals(text(row, R.id.name))).findAny().get();
    }

    @Test
    public void startsOnEmptyFavouritesBelowTheBanner() {
        final RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(0, rv.getAdapter().getItemCount());
        final View banner = activity.findViewById(R.id.adView);
        // The banner must have a height and end at or above the list's top edge.
        assertTrue(banner.getHeight() > 0 && banner.getBottom() <= rv.getTop());
    }

    @Test
    public void songsShowsTheCatalogueEachOnItsColour() {
        final RecyclerView rv = show(R.id.songs);
        final RecyclerView.Adapter adapter = rv.getAdapter();
        final Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound by hand for every position, since only the visible
            // rows exist as children.
            final RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            final TextView name = holder.itemView.findViewById(R.id.name);
            names.add(name.getText().toString());
            // Each row's name is drawn on its song's colour, read back through the ColorDrawable
            // background.
            assertEquals(song(name).getColor(), ((ColorDrawable) name.getBackground()).getColor());
        }
        // Counting distinct names proves all 14 catalogue songs appear, with no repeats.
        assertEquals(14, names.size());
    }

    @Test
    public void aboutShowsItsTextThenFavouritesReturn() {
        show(R.id.about);
        assertEquals(activity.getString(R.string.about_text), text(activity.getWindow().getDecorView(), R.id.about_text));
        assertEquals(0, show(R.id.favourites).getAdapter().getItemCount());
    }

    @Test
    public void marksAndUnmarksFavouritesThatOutliveTheActivity() throws Exception {
        RecyclerView rv = show(R.id.songs);
        final String first = text(rv.getChildAt(0), R.id.name);
        final String second = text(rv.getChildAt(1), R.id.name);
        tap(rv.getChildAt(0), R.id.favourite);
        // The returned label shows the tap took effect: the row now offers removal.
        assertEquals("Remove from favourites", tap(rv.getChildAt(1), R.id.favourite));
        rv = show(R.id.favourites);
        assertEquals(Set.of(first, second), names(rv));
        // The favourites list's order is not fixed, so the first song's row is chosen by name.
        final View row = text(rv.getChildAt(0), R.id.name).equals(first) ? rv.getChildAt(0) : rv.getChildAt(1);
        assertEquals("Add to favourites", tap(row, R.id.favourite));
        assertEquals(Set.of(second), names(show(R.id.favourites)));
        // Rebuilds the activity with a fresh manager, so the remaining favourite can only come
        // from what was stored.
        start();
        assertEquals(Set.of(second), names(activity.findViewById(R.id.rv)));
    }

    @Test
    public void playsOneSongAtATimeWithPositionAndSeekBar() {
        // Every media source reports 125500 ms, shown as 2:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125500, 0));
        final RecyclerView rv = show(R.id.songs);
        final View row = rv.getChildAt(0);
        final View other = rv.getChildAt(1);
        assertEquals("Stop", tap(row, R.id.play));
        // Ticks run at 1000, 2000 and 3000 ms; the last shows 3000 ms, and 3000 of 125500 gives a
        // progress of 2.
        idle(3500);
        assertEquals("0:03 / 2:05", text(row, R.id.time));
        final SeekBar seek = row.findViewById(R.id.seek);
        assertEquals(2, seek.getProgress());
        // Calls the listener as a user drag would, so the adapter seeks to 62000.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        idle(1000);
        // seeks to 62000, shown half a second later at the next tick
        assertEquals("1:02 / 2:05", text(row, R.id.time));
        // The tick at 4000 ms shows 62500 ms, and 62500 of 125500 gives 49 rather than 50.
        assertEquals(49, seek.getProgress());
        // From 62000 ms at 3500 the song ends at 67000 ms, before this idle reaches 67500, so
        // completion resets the row.
        idle(63000);
        assertEquals("Play", text(row, R.id.play));
        assertEquals(View.GONE, seek.getVisibility());
        tap(row, R.id.play);
        // Starting the second song stops the first, whose row returns to Play.
        assertEquals("Stop", tap(other, R.id.play));
        assertEquals("Play", text(row, R.id.play));
        assertEquals("Play", tap(other, R.id.play));
    }

    @Test
    public void sharesACopyOfTheSong() throws Exception {
        final View row = show(R.id.songs).getChildAt(0);
        tap(row, R.id.share);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        final File file = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/" + song(row).getName() + ".mp3");
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared file must hold exactly the bytes of the song's raw resource.
        assertArrayEquals(activity.getResources().openRawResource(song(row).getRaw()).readAllBytes(), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void sharesAndSetsNothingWhenTheCopyCannotBeWritten() throws Exception {
        final File folder = new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio");
        // A plain file is made where the Audio folder belongs, so the copy cannot be written.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        final View row = show(R.id.songs).getChildAt(0);
        tap(row, R.id.share);
        tap(row, R.id.ringtone);
        // Neither button may start an activity, insert into MediaStore or change the ringtone.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    /** Taps the button on a row; returns the setting, checked to be the Uri that MediaStore's insert of the copy gave. */
    private String setSound(final int row, final int button, final String setting) {
        final View view = show(R.id.songs).getChildAt(row);
        tap(view, button);
        final List<InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        final InsertStatement insert = inserts.get(inserts.size() - 1);
        // The newest insert must describe the copied file for the tapped row's song.
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA).endsWith("/Audio/" + song(view).getName() + ".mp3"));
        final String value = Settings.System.getString(activity.getContentResolver(), setting);
        // The stored setting must be an item beneath the Uri that the insert returned.
        assertTrue(value.startsWith(insert.getUri() + "/"));
        return value;
    }

    @Test
    public void setsTheRingtone() {
        setSound(0, R.id.ringtone, Settings.System.RINGTONE);
    }

    @Test
    public void setsTheAlarmAndLeavesTheRingtone() {
        final String ringtone = setSound(0, R.id.ringtone, Settings.System.RINGTONE);
        setSound(1, R.id.alarm, Settings.System.ALARM_ALERT);
        // Setting the alarm on another song must leave the earlier ringtone setting as it was.
        assertEquals(ringtone, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }
}
