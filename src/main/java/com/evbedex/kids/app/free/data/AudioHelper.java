package com.evbedex.kids.app.free.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.evbedex.kids.app.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for playback positions, exporting raw sounds and setting them as system sounds.
 */
public class AudioHelper {

    /**
     * Both the duration and the result are cut to whole seconds. Example: 50 percent of
     * 125500 ms gives 125 * 0.5 = 62.5, which becomes 62000.
     */
    public int scaleByPercent(int percent, int durationMs){
        double z;
        // get seek time in seconds
        z = (durationMs / 1000) * (percent / 100.0);
        // scale to milliseconds
        return ((int)z * 1000);
    }
    public int computePercent(long positionMs, long durationMs){
        double z;
        // Both values are cut to whole seconds before dividing. Example: 30500 of 120900 ms gives
        // 30 / 120 = 0.25, so 25. The dividend is a double, so durations under 1000 give NaN or Infinity
        // rather than an exception, and intValue then gives 0 or Integer.MAX_VALUE.
        z = (double) (int)(positionMs / 1000) / (int)(durationMs / 1000);
        return new Double(z*100).intValue();
    }

    /**
     * ringtone is a raw resource name, not an id. The copy is written as filename.mp3 in a folder
     * on external storage and replaces any file of that name.
     * Returns null when the copy fails.
     */
    public File exportRawToFile(Context context, String ringtone, String filename) {
        File parentDir = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if(!parentDir.exists()){
            parentDir.mkdirs();
        }

        File file = new File(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/myRingtonFolder/Audio/"), filename+".mp3");

        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + ringtone);
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) { }
        try {
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte data[] = new byte[1024];
            try (FileInputStream is = afd.createInputStream();
                 FileOutputStream os = new FileOutputStream(file)) {
                int count = is.read(data);
                while (count != -1) {
                    os.write(data, 0, count);
                    count = is.read(data);
                }
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file;
    }
    // format duration for displaying to user
    public String formatDuration(long durationMs) {
        // Example: 3725000 ms gives "1:2:05" and 65000 ms gives "1:05". Hours appear only when
        // above zero.
        int seconds = (int) (durationMs % 3600000 % 60000 / 1000);
        int minutes = (int) (durationMs % 3600000 / (60 * 1000));
        int hours = (int) (durationMs / (60 * 60 * 1000));
        String time = "";
        if (hours > 0) {
            time = hours + ":";
        }
        time += minutes + ":";
        if (seconds < 10) {
            time += "0" + seconds;
        } else {
            time += "" + seconds;
        }
        return time;
    }

    /*    Sound sharing and setting as...    */

    public void setAsSystemSound(Context context, String sound, int type, String sfile){

        // The raw sound is copied out first so MediaStore can index a real file path.
        File soundFile = exportRawToFile(context, sound, sfile);
        if (soundFile == null) return;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, sound);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, soundFile.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        // The entry is flagged as ringtone, notification, alarm and music together, so it is
        // listed for each kind.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        Uri uri =         MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
        // replace any existing entry for this file
        context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{soundFile.getAbsolutePath()});
        Uri newUri =         contentResolver.insert(uri, values);
        // 0 sets the ringtone, 1 the alarm sound
        try {
            // Any other type value still exports and registers the file but changes no setting.
            switch(type){
                case 0: {
                    // Both RingtoneManager and Settings.System are written with the same new uri.
                    RingtoneManager.setActualDefaultRingtoneUri(
                            context, RingtoneManager.TYPE_RINGTONE,
                            newUri);
                    Settings.System.putString(contentResolver,
                            Settings.System.RINGTONE, newUri.toString());
                    break;
                }
                case 1:
                    RingtoneManager.setActualDefaultRingtoneUri(
                            context, RingtoneManager.TYPE_ALARM, newUri);
                    Settings.System.putString(contentResolver,
                            Settings.System.ALARM_ALERT, newUri.toString());
                    break;
            }
        }catch (Throwable t){}
    }

    public void shareSoundFile(Context context, String rawfile, String destfile){
        // Shares a file uri of the exported copy, named as exportRawToFile names it.
        File copy = exportRawToFile(context, rawfile, destfile);
        if (copy == null) return;
        Uri av = Uri.fromFile(copy);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, av);
        context.startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
    }


}
