/*
 * Shows the end-of-game score dialog and records the result. A constructor stores the round's
 * figures and shows the interstitial ad if it has already loaded. The variant that takes a
 * GoogleApiClient also creates a GestionScoreEnLigne and schedules the online submission. When the
 * dialog is first shown, onCreate appends a local record through EnregistrementLocal, fills the
 * score text and wires the replay and home buttons. Those buttons close the dialog and finish the
 * calling activity before starting the next screen.
 */
package com.tortezo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.enregistrer.EnregistrementLocal;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.score.GestionScoreEnLigne;

public class FenetreDeScore extends Dialog implements android.view.View.OnClickListener{

	private Context context;
	private Activity activity;
	private ImageView homeButton, replayButton;
	private TextView scoreText;
	private int points;
	private int correct; 
	private int streak; 
	private int total; 
	int minutes, seconds, milliseconds;
	private LoadPreferences preferences;
	private EnregistrementLocal rapportLocal;
	private String fileName;
	private String continent;
	private Class<?> cls;
	private Intent intent;
	/**
	 * Stays "+" unless the first constructor replaces it; onCreate compares it with "o" to choose
	 * the label saved in the local record.
	 */
	private String prefix="+";
	String ranking;
	GestionScoreEnLigne scoreGlobal;


		/**
		 * Only this constructor builds scoreGlobal and calls runScoreSubmit, so only dialogs built
		 * this way send the time online. The value passed as continentTitre, not continent, is
		 * what replay sends back as the Continent extra.
		 */
		public FenetreDeScore(Activity activity, Context context, String cheminFichier, String continent, int points, int correct, int streak, int position, int total, int minutes, int seconds, int milliseconds, String continentTitre, Class<?> cls, String prefix, String ranking, GoogleApiClient google, InterstitialAd interstitialAd) {
			super(activity);
			this.fileName = cheminFichier;
			this.context = context;
			this.activity=activity;
			this.continent = continentTitre;
			this.points = points;
			this.correct=correct;
			this.streak=streak;
			this.minutes=minutes;
			this.seconds=seconds;
			this.milliseconds=milliseconds;
			this.total = total;
			this.cls = cls;
			this.prefix = prefix;
			this.ranking=ranking;
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
			scoreGlobal = new GestionScoreEnLigne(context, google);
			runScoreSubmit();
		}
		
		/**
		 * Leaves prefix at "+" and scoreGlobal unset, so nothing is submitted online and the local
		 * record uses fileName as its label.
		 */
		public FenetreDeScore(Activity activity, Context context, String cheminFichier, String nom, int points, int correct, int streak, int position, int total, int minutes, int seconds, int milliseconds, String continentTitre, Class<?> cls, String ranking, InterstitialAd interstitialAd) {
			super(activity);
			this.fileName = cheminFichier;
			this.context = context;
			this.activity=activity;
			this.continent = continentTitre;
			this.points = points;
			this.correct=correct;
			this.streak=streak;
			this.minutes=minutes;
			this.seconds=seconds;
			this.milliseconds=milliseconds;
			this.total = total;
			this.cls = cls;
			this.ranking=ranking;
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
	    /**
	     * The Handler is bound to the looper of the thread that builds the dialog, and the
	     * submission runs one second after construction, whether or not the dialog has been shown
	     * yet.
	     */
	    private void runScoreSubmit() {
	    	//delay
	    	Handler handler = new Handler();
	    	handler.postDelayed(new Runnable(){
	            @Override
	            public void run(){
		        // Total time in milliseconds; for 1 min 2 s 300 ms this gives 60000 + 2000 + 300 =
		        // 62300.
		        long time=(minutes*60000)+(seconds*1000)+milliseconds;
		        scoreGlobal.submitScore(time, ranking);
	             
	            }
		        }, 1000);
	    }

		@SuppressWarnings("deprecation")
		void applyAnimationSetting()
		{
			// When the user has turned animation off, the window keeps its default animation.
			preferences = new LoadPreferences(activity.getApplicationContext(), "nothing");
			if(preferences.isAnimation())
			{
				getWindow().getAttributes().windowAnimations = R.style.DialogAnimationScore;
			}
		}
		
		@Override
		public void onClick(View v) {
			// Both buttons finish the activity before starting the next one, so Back cannot return
			// to the game that just ended. Replay starts cls again with the same Continent and
			// Classement extras, so the new round keeps the same settings.
			switch(v.getId())
			{
				case R.id.dialog_rejouer:
					//permet d'empêcher le joueur de revenir sur la dernière question
					FenetreDeScore.this.dismiss();
					activity.finish();
					intent = new Intent(context, cls);
					intent.putExtra("Continent", continent);
					intent.putExtra("Classement", ranking);
					activity.startActivity(intent);
					break;
				case R.id.dialog_menu_principal:
					activity.finish();
					FenetreDeScore.this.dismiss();
					intent = new Intent(context, MainActivity.class);
					activity.startActivity(intent);
					break;
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// A window feature has to be requested before content is set, which is why this call
			// comes before setContentView.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_score);
			
			applyAnimationSetting();
			
			homeButton = findViewById(R.id.dialog_menu_principal);
			replayButton = findViewById(R.id.dialog_rejouer);
			scoreText = findViewById(R.id.dialog_score);
			
			// Building EnregistrementLocal appends the record at once. With prefix "o" the label
			// becomes "o" + fileName, otherwise fileName itself. The time is stored as
			// minutes:seconds:milliseconds without padding, e.g. 1:2:300.
			if (prefix.equals("o")){
				rapportLocal = new EnregistrementLocal(fileName, prefix+fileName, points, Integer.toString(minutes)+":"+Integer.toString(seconds)+":"+Integer.toString(milliseconds), context);
			}else {
				rapportLocal = new EnregistrementLocal(fileName, fileName, points, Integer.toString(minutes)+":"+Integer.toString(seconds)+":"+Integer.toString(milliseconds), context);
			}
			
			// Each figure sits on its own line after its localized label; for example, 7 right
			// answers out of 10 shows as 7/10.
			scoreText.setText(context.getString(R.string.dialog_text_score)+" "+points+
					"\n"+context.getString(R.string.dialog_text_correct)+" "+correct+"/"+total+
					"\n"+context.getString(R.string.dialog_text_streak)+" "+streak+
					"\n"+context.getString(R.string.dialog_text_time)+" "+minutes+":"+
					seconds+":"+milliseconds+"\n");
			
			homeButton.setOnClickListener(this);
			replayButton.setOnClickListener(this);
		}
}
