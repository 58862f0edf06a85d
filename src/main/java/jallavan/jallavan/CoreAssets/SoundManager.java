/*
 * Plays short sound effects through a SoundPool keyed by string, and keeps an on/off switch in
 * java.util.prefs preferences. initSounds must run first, because addSound and playSound use the
 * pool, map and AudioManager it creates. addSound loads a raw resource under a key, and playSound
 * plays it at the music stream's current volume when sounds are enabled.
 */
package jallavan.jallavan.CoreAssets;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.prefs.Preferences;

public class SoundManager
{
    private SoundPool mSoundPool;
    private HashMap<String, Integer> mSoundPoolMap;
    private AudioManager  mAudioManager;
    private Context       mContext;

    public static boolean isSoundsEnabled()
    {
    	Preferences prefs = Preferences.userNodeForPackage(SoundManager.class);
    	return prefs.getBoolean("sounds", true); //default value true
    }

    public static void setSoundsEnabled(boolean enabled)
    {
    	Preferences prefs = Preferences.userNodeForPackage(SoundManager.class);
    	prefs.putBoolean("sounds", enabled);
    }

    public void addSound(String key, int SoundID) // i.e. addSound("flop", R.raw.flop)
    {
        mSoundPoolMap.put(key, mSoundPool.load(mContext, SoundID, 1)); // notice no play
    	
    }

    public void initSounds(Context theContext)
    {
        mContext = theContext;
        // At most four sounds play at once, on the music stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<String, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void playSound(String key) // i.e. flop
    {
       if (isSoundsEnabled())
       {
           float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
           // Scales to 0..1 as SoundPool expects; e.g. volume 7 of a maximum of 15 gives about
           // 0.47.
           streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
           mSoundPool.play(mSoundPoolMap.get(key), streamVolume, streamVolume, 1, 0, 1f);
       }
    }
}
