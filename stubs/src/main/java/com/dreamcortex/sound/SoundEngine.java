// Stand-in for the game framework's sound engine (a device, not rebuilt): it keeps the music track,
// its volume and loop, whether music and sound are enabled, and the last sound effect played.
package com.dreamcortex.sound;

public class SoundEngine {
	private static SoundEngine sharedInstance;
	public String musicTrack;
	public float musicVolume = 1.0f;
	public boolean bMusicLoop;
	public boolean bMusicEnabled = true;
	public boolean bSoundEnabled = true;
	public String lastSoundEffect;

	public static SoundEngine sharedManager() {
		if (sharedInstance == null) {
			sharedInstance = new SoundEngine();
		}
		return sharedInstance;
	}

	public void playMusicTrack(String track) {
		musicTrack = track;
	}

	public void setVolumeMusicTrack(float volume) {
		musicVolume = volume;
	}

	public void setMusicTrackLoop(boolean loop) {
		bMusicLoop = loop;
	}

	public void enableMusicTrack(boolean enable) {
		bMusicEnabled = enable;
	}

	public void enableSound(boolean enable) {
		bSoundEnabled = enable;
	}

	public void playSoundEffect(String soundEffect) {
		lastSoundEffect = soundEffect;
	}
}
