/*
 * Pause dialog shown during a game. Its constructor starts the caller's pause thread at once and
 * keeps the resume thread, which only the resume button starts, right after asking the dialog to
 * close. onCreate sets the layout, the optional animation, the title font and the click listeners.
 * Replay and home finish the calling activity and then start either the quiz class with its
 * Continent and Classement extras or MainActivity.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.preference.LoadPreferences;

public class PauseActivity extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	private Activity activity;
	/**
	 * A Java Thread can be started only once, so each PauseActivity must be given a resume thread
	 * that has not run yet.
	 */
	private Thread resumeThread;
	private LoadPreferences preferences;
	private String continent;
	private ImageView resumeButton, homeButton;
	private Intent intent;
	private Typeface typeface;
	private Class<?> cls;
	private ImageView replayButton;
	private TextView pauseTitle;
	private String pseudo;
	private String ranking;


		/**
		 * pauseThread is started as soon as the dialog is constructed, before it is shown.
		 */
		public PauseActivity(Activity activity, Context context, String nom, Thread pauseThread, Thread resumeThread, String continentTitre, Class<?> cls, String login, String ranking) {
			super(activity);
			this.context = context;
			this.activity=activity;
			this.continent = continentTitre;
			this.cls = cls;
			this.pseudo = login;
			this.ranking=ranking;
			pauseThread.start();
			this.resumeThread = resumeThread;
		}

		@SuppressWarnings("deprecation")
		void applyAnimationSetting()
		{
			// Same animation check as the score dialog, but with the pause style.
			preferences = new LoadPreferences(activity.getApplicationContext(), "nothing");
			if(preferences.isAnimation())
			{
				getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPause;
			}
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
				case R.id.dialog_reprendre:
					// Dismissal is requested before the resume thread starts, so the game is told
					// to continue only as the pause window goes away.
					PauseActivity.this.dismiss();
					resumeThread.start();
					break;
				case R.id.dialog_rejouer:
					//permet d'empêcher le joueur de revenir sur la dernière question
					PauseActivity.this.dismiss();
					// Finishing before starting cls keeps only the new round on the back stack,
					// and the same Continent and Classement extras carry over.
					activity.finish();
					intent = new Intent(context, cls);
					intent.putExtra("Continent", continent);
					intent.putExtra("Classement", ranking);
					activity.startActivity(intent);
					break;
				case R.id.dialog_menu_principal:
					PauseActivity.this.dismiss();
					activity.finish();
					intent = new Intent(context, MainActivity.class);
					activity.startActivity(intent);
					break;
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_pause);
			
			applyAnimationSetting();
			
			// The font is loaded from the app's assets each time onCreate runs, and only the pause
			// title uses it.
			typeface = Typeface.createFromAsset(activity.getAssets(),"BorisBlackBloxxDirty.ttf");
			resumeButton = findViewById(R.id.dialog_reprendre);
			replayButton = findViewById(R.id.dialog_rejouer);
			homeButton = findViewById(R.id.dialog_menu_principal);
			pauseTitle = findViewById(R.id.dialog_title_pause);
			
			pauseTitle.setTypeface(typeface);
			resumeButton.setOnClickListener(this);
			replayButton.setOnClickListener(this);
			homeButton.setOnClickListener(this);
		}
}
