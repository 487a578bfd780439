package com.tortezo.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.tortezo.animauxquizz.R;
import com.tortezo.preference.LoadPreferences;

/**
 * Holds one MediaPlayer per sound; the inherited player itself is never prepared or started here.
 */
public class Sound extends MediaPlayer {
	private MediaPlayer correctSound,wrongSound,clicSound,loseSound,winSound;
	private Context context;
	private LoadPreferences preferences;

	public Sound(Context context) {
		super();
		// All five players are created up front, so each play call only starts an already prepared
		// player.
		correctSound=MediaPlayer.create(context, R.raw.clique);
		wrongSound=MediaPlayer.create(context, R.raw.whip);
		loseSound=MediaPlayer.create(context, R.raw.keyboard);
		clicSound=MediaPlayer.create(context, R.raw.clic);
		winSound=MediaPlayer.create(context, R.raw.applause);
		this.context=context;
	}
	
	/**
	 * Plays the wrong-answer sound (whip) if sound is enabled in the preferences
	 */
	public void playWrongSound(){
		// Preferences are reloaded on every call so a change to the sound setting applies without
		// rebuilding this object.
		preferences=new LoadPreferences(context, 1);
		if(preferences.isSound()){
			// Calling start again while this player is still running does not restart the clip
			// from the beginning.
			wrongSound.start();
		}
	}
	
	/**
	 * Plays the right-answer sound (clique) if sound is enabled in the preferences
	 */
	public void playCorrectSound(){
		preferences=new LoadPreferences(context, 1);
		if(preferences.isSound()){
			correctSound.start();
		}
	}
	
	/**
	 * Plays the click sound (clic) if sound is enabled in the preferences
	 */
	public void playClicSound(){
		preferences=new LoadPreferences(context, 1);
		if(preferences.isSound()){
			clicSound.start();
		}
	}
	
	/**
	 * Plays the lost-game sound (keyboard) if sound is enabled in the preferences
	 */
	public void playLoseSound(){
		preferences=new LoadPreferences(context, 1);
		if(preferences.isSound()){
			loseSound.start();
		}
	}
	
	/**
	 * Plays the won-game sound (applause) if sound is enabled in the preferences
	 */
	public void playWinSound(){
		preferences=new LoadPreferences(context, 1);
		if(preferences.isSound()){
			winSound.start();
		}
	}

	/**
	 * Releases the five players and the inherited one
	 */
	@Override
	public void release(){
		correctSound.release();
		wrongSound.release();
		clicSound.release();
		loseSound.release();
		winSound.release();
		super.release();
	}
}
