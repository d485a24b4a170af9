/*
 * Checks PreferenceHelper's handling of unset and empty keys, and AudioHelper's percent, scaling
 * and time formatting against fixed numbers.
 */
package com.evbedex.kids.app.free.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/**
 * PreferenceHelper's rules and AudioHelper's arithmetic, from their comments.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void preferenceHelperWritesNoEmptyKeyAndReadsUnwrittenAsNull() {
        final Context context = RuntimeEnvironment.getApplication();
        assertNull(PreferenceHelper.getStringSet(context, "fav"));
        // An empty key is refused with false and leaves nothing to read back.
        assertFalse(PreferenceHelper.putStringSet(context, "", Set.of("1")));
        assertNull(PreferenceHelper.getStringSet(context, ""));
    }

    @Test
    public void audioHelperArithmetic() {
        final AudioHelper audio = new AudioHelper();
        // Half of 125500 ms comes out as 62000, the seek target the playback test relies on.
        assertEquals(62000, audio.scaleByPercent(50, 125500));
        assertEquals(25, audio.computePercent(30500, 120900));
        assertEquals(0, audio.computePercent(500, 999));
        assertEquals(Integer.MAX_VALUE, audio.computePercent(5000, 999));
        // Hours appear only past an hour, and minutes are then unpadded: 3725000 ms is one hour,
        // two minutes and five seconds.
        assertEquals("1:2:05", audio.formatDuration(3725000));
        assertEquals("1:05", audio.formatDuration(65000));
    }
}
