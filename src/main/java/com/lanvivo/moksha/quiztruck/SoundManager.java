/*
 * Plays short game sound effects through one SoundPool. The constructor fixes the playback volume,
 * builds the pool for the running API level, registers a load listener and queues seven raw
 * samples. Each play method plays one sample once at normal speed, and only after the loaded flag
 * has been set.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundManager {

	private static final int MAX_STREAMS = 5;
	private static final int streamType = AudioManager.STREAM_MUSIC;

	private int soundAddLetter;
	private int soundDeleteLetter;
	private int soundClickButton;
	private int soundEarnStars;
	private int soundWin;
	private int soundError;
	private int soundCoins;

	/**
	 * Set by the first load completion reported, whatever its sample or status, and never reset.
	 */
	private boolean loaded;
	private float volume;
	private AudioManager audioManager;
	private SoundPool soundPool;

	SoundManager(Activity activity) {


		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		float currentVolumeIndex = audioManager.getStreamVolume(streamType);
		float maxVolumeIndex = audioManager.getStreamMaxVolume(streamType);
		// Computed once as a 0-to-1 fraction of the music stream, so index 7 of 15 gives about
		// 0.47; volume changes made later are not picked up.
		this.volume = currentVolumeIndex / maxVolumeIndex;
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		activity.setVolumeControlStream(streamType);

		// Support version
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes audioAttrib = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			SoundPool.Builder builder = new SoundPool.Builder();
			builder.setAudioAttributes(audioAttrib).setMaxStreams(SoundManager.MAX_STREAMS);

			this.soundPool = builder.build();
		} else {
			//noinspection deprecation
			this.soundPool = new SoundPool(SoundManager.MAX_STREAMS,  AudioManager.STREAM_MUSIC, 0);

		}

		// The listener is attached before any load call, so no completion can be missed.
		this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
				loaded = true;
			}
		});

		// load returns each sample id at once, while decoding continues in the background.
		this.soundDeleteLetter = this.soundPool.load(activity, R.raw.click2, 1);
		this.soundAddLetter = this.soundPool.load(activity, R.raw.click1, 1);
		this.soundClickButton = this.soundPool.load(activity, R.raw.click3, 1);
		this.soundEarnStars = this.soundPool.load(activity, R.raw.stars, 1);
		this.soundWin = this.soundPool.load(activity, R.raw.win, 1);
		this.soundError = this.soundPool.load(activity, R.raw.error, 1);
		this.soundCoins = this.soundPool.load(activity, R.raw.coins, 1);
	}

	public void playAddLetter() {
		if (loaded) {
			// The arguments are left and right volume, priority 1, loop 0 for a single play, and
			// rate 1f for normal pitch and speed.
			soundPool.play(soundAddLetter,volume,volume,1,0,1f);
		}
	}

	public void playDeleteLetter() {
		if (loaded) {
			soundPool.play(soundDeleteLetter,volume,volume,1,0,1f);
		}
	}

	public void playClickButton() {
		if (loaded) {
			soundPool.play(soundClickButton,volume,volume,1,0,1f);
		}
	}

	public void playEarnStars() {
		if (loaded) {
			soundPool.play(soundEarnStars,volume,volume,1,0,1f);
		}
	}

	public void playCoins() {
		if (loaded) {
			soundPool.play(soundCoins,volume,volume,1,0,1f);
		}
	}

	public void playWin() {
		if (loaded) {
			soundPool.play(soundWin,volume,volume,1,0,1f);
		}
	}

	public void playError() {
		if (loaded) {
			soundPool.play(soundError,volume,volume,1,0,1f);
		}
	}

}
