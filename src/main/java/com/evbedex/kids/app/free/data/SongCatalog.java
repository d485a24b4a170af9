/*
 * Holds the fixed song catalog in a static map filled once when the class loads, keyed by the same
 * id string each Song carries. Screens list all its values and resolve stored favorite ids through
 * it, so those ids must match these keys.
 */
package com.evbedex.kids.app.free.data;

import android.graphics.Color;

import com.evbedex.kids.app.free.R;
import com.evbedex.kids.app.free.model.Song;

import java.util.HashMap;
import java.util.Map;

public class SongCatalog {

    /**
     * A HashMap, so iteration order is not the numeric key order, and lists built from values()
     * come out in that order.
     */
    public static final Map<String, Song> songs = new HashMap<>();

    static {
        // Each entry pairs its key with a raw audio resource and a shared color; putting the same
        // key twice would replace the earlier song.
        songs.put("1", new Song("1", "أحلى الليالي", R.raw.song1, Color.parseColor("#BFffffff")));
        songs.put("2", new Song("2", "يا زارعين السمسم", R.raw.song2, Color.parseColor("#BFffffff")));
        songs.put("3", new Song("3", "طيري يا عصفورة", R.raw.song3, Color.parseColor("#BFffffff")));
        songs.put("4", new Song("4", "احلى بابا", R.raw.song4, Color.parseColor("#BFffffff")));
        songs.put("5", new Song("5", "مدرستي", R.raw.song5, Color.parseColor("#BFffffff")));
        songs.put("6", new Song("6", "لا لي لو", R.raw.song6, Color.parseColor("#BFffffff")));
        songs.put("7", new Song("7", "أغاني زمان", R.raw.song7, Color.parseColor("#BFffffff")));
        songs.put("8", new Song("8", "دفتر والوان", R.raw.song8, Color.parseColor("#BFffffff")));
        songs.put("9", new Song("9", "طاقة حياتي", R.raw.song9, Color.parseColor("#BFffffff")));
        songs.put("10", new Song("10", "اعطونا الطفولة", R.raw.song10, Color.parseColor("#BFffffff")));
        songs.put("11", new Song("11", "السعودية", R.raw.song11, Color.parseColor("#BFffffff")));
        songs.put("12", new Song("12", "عالروضة", R.raw.song12, Color.parseColor("#BFffffff")));
        songs.put("13", new Song("13", "الحلم الأتي", R.raw.song13, Color.parseColor("#BFffffff")));
        songs.put("14", new Song("14", "الله على الصحبة", R.raw.song14, Color.parseColor("#BFffffff")));
    }
}
