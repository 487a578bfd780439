package com.tortezo.image_animal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.animauxquizz.ProgressWheel;
import com.tortezo.animauxquizz.R;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.gestion.GestionErreur;
import com.tortezo.gestion.GestionNombreAleatoire;
import com.tortezo.gestion.NomDesFichiers;
import com.tortezo.gestion.TableauTailleRemplissage;
import com.tortezo.image_manager.ImageUnPaysTroisDrapeau;
import com.tortezo.preference.LoadPreferences;
import com.tortezo.sound.Sound;
import com.tortezo.toast.ToastMaker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activité affichant un nom au-dessus de trois propositions (images), une seule est la bonne réponse
 */
@SuppressLint("SimpleDateFormat")
public class ImageAnimaux extends BaseGameActivity  implements View.OnClickListener {

	/**
	 * Indices of the current pair of propositions, passed back to pickPairExcluding so the next
	 * round avoids them.
	 */
	int[] links;
	Timer temps;
	int questions;
	private NomDesFichiers fichiers;
	//Identifiants des images du fichier de liens
	int[] drawableIds;

	private Intent intent;
	private GestionErreur gestionErreur;
	private ToastMaker messageToast;
	private Sound sound;
	//Array qui contiendra les 3 boutons (ImageView)
	ImageView[] images;
	//Array qui contiendra les 3 nom des boutons (TextView)
	private TextView[] noms;
	//Array contenant l'ID des 3 boutons
	private int[] numerosBoutons = { R.id.bouton1, R.id.bouton2, R.id.bouton3 };
	//Array contenant l'ID des 3 noms des boutons
	private int[] nomsBoutons = { R.id.nom1, R.id.nom2, R.id.nom3 };
	//Contenu et taille du fichier texte à utiliser
	private TableauTailleRemplissage remplissage;
	GestionNombreAleatoire pioche;
	private String classement;
	//Objet qui gére le traitement du texte pour l'affichage
	ImageUnPaysTroisDrapeau affichage;
	/**
	 * One marker per line of the text file: "-" means still to be asked, "+" means already
	 * answered correctly.
	 */
	String[] traitements;
	String[] donneeTxt;
	private String continent;
	private InterstitialAd mInterstitialAd;

	private ImageView imageView;
	private ImageView btn_pause;
	private TextView scoreView;
	private SimpleDateFormat dateFormat;
	private Date dateStart;
	private String tempsString;
	private String mode;

	//Variables pour gérer la roue de progression
	int seconds;
	int angle;
	int degrees;
	int sommeTimer;
	Timer minuteur;

	private FenetreDeScore score;
	private LoadPreferences preferences;
	private Animation slide;
	private PauseActivity pause;
	ProgressWheel wheel;
	private Handler handler;
	TextView nom;
	TextView vie;
	TextView compte;
	TextView chronometre;
	int vies = 5;
	private int bonneReponse = 0;
	private int compteur = 0;
	private int erreur = 0;
	boolean estPause = false;
	boolean enCours = true;
	private int couleur = Color.parseColor("#333333");
	private boolean roue = false;
	int minutes = 0;
	int secondes = 0;
	private Thread resumeThread;
	private Thread pauseThread;

	//Temps écoulé : afficher la réponse puis passer à la question suivante
	final void tempsEcoule()
	{
		//Arrêter le temps
		minuteur.cancel();

		//Animation de la barre de réponse
		animerBouton(imageView, slide);

		//Afficher l'erreur
		gestionErreur = new GestionErreur(affichage.getLabels(), noms,affichage.getSelected());

		// Buttons stay disabled until the delayed runnable draws the next question, so no answer
		// can be given during the 2 s reveal.
		désactiverBouton();
		if(vies == 0)
		{
			minuteur.cancel();
			temps.cancel();

			tempsString = dateFormat.format(dateStart);
			// tempsString holds only the millisecond field of dateStart ("SSS"), so the parsed
			// value is always between 0 and 999.
			score = new FenetreDeScore(ImageAnimaux.this,getApplicationContext(), continent, classement, bonneReponse, compteur, erreur, vies, questions, minutes, secondes, Integer.parseInt(tempsString), continent, ImageAnimaux.this.getClass(), classement, mInterstitialAd);
			verifierScore();
		}
		Runnable questionSuivante = new Runnable() {
			@Override
			public void run() {
				pioche = new GestionNombreAleatoire(questions, traitements);
				pioche.pickPairExcluding(links, questions);
				affichage = new ImageUnPaysTroisDrapeau(pioche.getVariant(), nom,images, drawableIds, pioche.getSelectedIndex(), donneeTxt, pioche.getPair(), getApplicationContext());
				links = pioche.getPair();

				initialiserBouton();
				activerBouton();

				relancerMinuteur();

			}
		};
		// enCours is false once the game is over or paused, so no new question or timer is
		// scheduled after the score or pause dialog.
		if(enCours)
		{
			handler.postDelayed(questionSuivante, 2000);
		}

	}
	
	private void verifierScore()
	{
		if(vies == 0)
		{
			// Both branches end the game identically except for the sound, and the dialog cannot
			// be dismissed by back or an outside touch.
			score.show();
			score.setCancelable(false);
			temps.cancel();
			minuteur.cancel();
			enCours = false;
			estPause = true;
			sound.playLoseSound();
		}
		else if(compteur == questions)
		{
			score.show();
			score.setCancelable(false);
			temps.cancel();
			minuteur.cancel();
			enCours = false;
			estPause = true;
			sound.playWinSound();
		}
		
		
	}

	//Réinitialiser tous les labels
	final void initialiserBouton()
	{
		for (int i=0; i < numerosBoutons.length; i++) {

			noms[i].setText(""); //Vider le texte de chaque bouton

		}
	}

	//Désactiver les trois boutons (ImageView)
	private void désactiverBouton()
	{
		for (int i = 0; i < numerosBoutons.length; i++) {
			images[i].setEnabled(false);
		}
	}

	//Activer les trois boutons (ImageView)
	final void  activerBouton()
	{
		for (int i = 0; i < numerosBoutons.length; i++) {
			images[i].setEnabled(true);
		}
	}

	//Timer gérant le temps de la roue
	private void timerRoue()
	{
		// Runs every second and advances the wheel by angle degrees. Updates go through
		// runOnUiThread because Timer tasks run off the UI thread.
		minuteur.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
							wheel.setProgress(degrees);
							degrees = degrees + angle;
							// The check comes after the increment, so the full 360° is shown for
							// one tick before a life is lost. For example, with 10 s and angle 36,
							// the wheel shows 0, 36, …, 360 over 11 ticks, then degrees becomes
							// 396 and the round ends.
							if(degrees == 360 + angle)
							{

								minuteur.cancel();
								vies = vies -1;
								vie.setText("" + vies);
								degrees = 0;
								tempsEcoule();
							}


					}
				});
			}
		}, 0, 1000);
	}

	//Timer gérant le temps en seconde
	private void timerSeconde()
	{
		minuteur.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
							compte.setText("" + sommeTimer);
							sommeTimer = sommeTimer -1;
							// The display counts from seconds down to 0, and the life is lost one
							// tick later when the value reaches -1. For example, with 5 s the
							// display shows 5,4,3,2,1,0.
							if(sommeTimer == -1)
							{
								minuteur.cancel();
								vies = vies -1;
								vie.setText("" + vies);
								// Reset here so the next timerSeconde call starts from the full
								// duration again.
								sommeTimer = seconds;
								tempsEcoule();
							}

					}
				});
			}
		}, 0, 1000);
	}
	//Initialiser le timer
	final void initialiserTimer()
	{
		minuteur = new Timer();
		temps = new Timer();
		degrees = 0;
		seconds = preferences.getSecondsTimer();
		mode = preferences.getTimerShape();
		if(mode.equals("Cercle"))
		{
			roue = true;
			// angle is 360 divided by seconds, so the circle completes in the chosen time: 5→72,
			// 10→36, 15→24, 20→18. Any other value leaves angle unchanged.
			switch (seconds) {
			case 5:
				angle = 72;
				break;
			case 10:
				angle = 36;
				break;
			case 15:
				angle = 24;
				break;
			case 20:
				angle = 18;
				break;

			default:
				break;
			}

			// When enCours is false (paused or finished), no timer is started, even though new
			// Timer objects were created above.
			if(enCours)
			{
				timerRoue();
				chrono();
			}
		}
		else
		{
			wheel.setVisibility(View.INVISIBLE);
			sommeTimer = seconds;
			if(enCours)
			{
				timerSeconde();
				chrono();
			}
		}

	}
	private void chrono()
	{
		// A new Timer is needed each time because a cancelled java.util.Timer cannot be scheduled
		// again.
		temps = new Timer();
		temps.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
							//Afficher le temps écoulé (minutes:secondes)
							chronometre.setText(minutes+":"+secondes);
							secondes = secondes + 1;
							if(secondes == 60)
							{
								secondes = 0;
								minutes = minutes + 1;
							}
					}
				});
			}
		}, 0, 1000);
	}
	private void mettreEnPause() 
	{
		estPause = true;
		enCours = false; 
        // Both threads are handed to the pause dialog, which decides when to start them. Each
        // waits 100 ms before acting.
        pauseThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                       } catch (InterruptedException e) {
                e.printStackTrace();
                }
                Log.d("MESSAGE","TU ES EN MODE PAUSE");
                minuteur.cancel();
                temps.cancel();
            }
        };

        resumeThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Setting the flags before initialiserTimer is required, because initialiserTimer
                // only starts timers while enCours is true.
                estPause = false;
                enCours = true;
                Log.d("MESSAGE","TU ES EN MODE RUN");
            	initialiserTimer();
            }
        };
        
        pause = new PauseActivity(this,getApplicationContext(), "Drapeaux", pauseThread, resumeThread, continent, this.getClass(),"Continent", classement);
        
        
		pause.show();
		pause.setCancelable(false);
	}
	/**
	 * Restarts only the countdown timer, not the elapsed-time chrono, which keeps running across
	 * questions.
	 */
	final void relancerMinuteur()
	{
		if(roue && enCours)
		{

			minuteur = new Timer();
			timerRoue();
		}
		else if(!roue && enCours)
		{
			minuteur = new Timer();
			Log.d("TIMER SECONDE ","lo");
			timerSeconde();
		}
	}

	void appearAnimation()
	{
		if(new LoadPreferences(getApplicationContext(), "").isAnimation())
		{
			getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
	}

	//Maestro de toutes les animations
	void animerBouton(View vue, Animation animation)
	{
		if(new LoadPreferences(getApplicationContext(),"nothing").isAnimation())
		{
			vue.startAnimation(animation);
		}
	}

	//Maestro gérant le traitement à exercer après une réponse
	void traitementPourReponse(boolean juste)
	{
		if(!juste)
		{
			// A wrong answer costs a life, stops both timers, and reveals the right answer before
			// the next question after 2 s.
			erreur++;
			sound.playWrongSound();
			tempsString = dateFormat.format(dateStart);
			temps.cancel();
			minuteur.cancel();
			vies -= 1;

			animerBouton(imageView, slide);
			vie.setText("" + vies);

			//Mis à Jour de la liste des textes
			gestionErreur = new GestionErreur(affichage.getLabels(), noms,affichage.getSelected());
			désactiverBouton();

			//Action attachée pour reprise aprés 2 secondes
			Runnable questionSuivante = new Runnable() {
				@Override
				public void run() {
					pioche = new GestionNombreAleatoire(questions, traitements);
					pioche.pickPairExcluding(links, questions);
					affichage = new ImageUnPaysTroisDrapeau(pioche.getVariant(), nom,images, drawableIds, pioche.getSelectedIndex(), donneeTxt, pioche.getPair(), getApplicationContext());
					links = pioche.getPair();

					initialiserBouton();
					activerBouton();

					initialiserTimer();

				}
			};
			handler.postDelayed(questionSuivante, 2000);

			// The 2 s runnable is already posted even when this was the last life. It then draws a
			// question behind the score dialog, but initialiserTimer starts nothing because enCours
			// is false.
			if(vies == 0)
			{
				score = new FenetreDeScore(ImageAnimaux.this,getApplicationContext(), continent, classement, bonneReponse, compteur, erreur, vies, questions, minutes, secondes, Integer.parseInt(tempsString), continent, ImageAnimaux.this.getClass(), classement, mInterstitialAd);
				verifierScore();
			}
		}
		else if(juste)
		{
			minuteur.cancel();
			temps.cancel();
			sound.playCorrectSound();
			bonneReponse = bonneReponse + 1;
			compteur = compteur + 1;
			scoreView.setText(compteur + " " + getString(R.string.pays));

			tempsString = dateFormat.format(dateStart);

			if(compteur == questions)
			{
				temps.cancel();
				minuteur.cancel();
				score = new FenetreDeScore(ImageAnimaux.this,getApplicationContext(), continent, classement, bonneReponse, compteur, erreur, vies, questions, minutes, secondes, Integer.parseInt(tempsString), continent, ImageAnimaux.this.getClass(), "o", classement, getApiClient(), mInterstitialAd);
				verifierScore();
			}
			//Effacer la question correcte
			traitements[pioche.getSelectedIndex()] = "+";

		    //Renouveler les modes de réponses
			pioche = new GestionNombreAleatoire(questions, traitements);
			pioche.pickPairExcluding(links, questions);
			affichage = new ImageUnPaysTroisDrapeau(pioche.getVariant(), nom,images, drawableIds, pioche.getSelectedIndex(), donneeTxt, pioche.getPair(), getApplicationContext());
			links = pioche.getPair();

			// After the last question no timer is restarted, so the score dialog stays idle.
			if(compteur != questions)
			{
				initialiserTimer();
			}
		}
	}

	private void initialiser()
	{
		images = new ImageView[3];
		noms = new TextView[3];
		for(int i =0; i < numerosBoutons.length; i++)
		{
			images[i] = findViewById(numerosBoutons[i]);
			noms[i] = findViewById(nomsBoutons[i]);
			images[i].setOnClickListener(this);
		}

		nom = findViewById(R.id.nomFlag);
		vie = findViewById(R.id.Vie);
		compte = findViewById(R.id.Compteur);
		chronometre = findViewById(R.id.Chrono);
		imageView = findViewById(R.id.piocheLight);
		btn_pause = findViewById(R.id.Pause);
		scoreView = findViewById(R.id.Score);
		btn_pause.setOnClickListener(this);
	}

	//Déclaration de l'action de chaque bouton
	//Implémentaion de OnClickListener
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.bouton1:
			traitementPourReponse(affichage.isSelected(0));
			break;
		case R.id.bouton2:
			traitementPourReponse(affichage.isSelected(1));
			break;
		case R.id.bouton3:
			traitementPourReponse(affichage.isSelected(2));
			break;
		case R.id.Pause:
			mettreEnPause();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animaux_main);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
		// Commencement de son chargement  
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		wheel = findViewById(R.id.ROUE);
		wheel.setBarColor(couleur);
		//Appliquer une animation à la réponse
		slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dessus);

		appearAnimation();

		//Son	    
		sound = new Sound(getApplicationContext());

		//Intent reçu par l'activité
		intent = getIntent();

		continent = intent.getStringExtra("Continent");
		classement = intent.getStringExtra("Classement");

		//On initialise les variables du layout
		initialiser();

		//Construction de l'objet remplissage : remplir un array string[] avec les lignes d'un fichier texte
		remplissage = new TableauTailleRemplissage(continent, continent, getApplicationContext());
		//Construction du remplissage que les - (qui affiche les questions)
		traitements = new String[remplissage.getLineCount()];


		for(int i = 0; i < remplissage.getLineCount();i++)
		{
			traitements[i] = "-";
		}

		//Construction de la pioche
		pioche = new GestionNombreAleatoire(remplissage.getLineCount(), traitements);
		fichiers = new NomDesFichiers(continent, "Link_Animals",remplissage.getLineCount(), getApplicationContext());
		// The first pick uses pickPair because no previous pair exists yet. Later rounds use
		// pickPairExcluding with links.
		pioche.pickPair(remplissage.getLineCount());

		affichage = new ImageUnPaysTroisDrapeau(pioche.getVariant(), nom,images, fichiers.getDrawableIds(), pioche.getSelectedIndex(), remplissage.getLines(), pioche.getPair(), getApplicationContext());

		donneeTxt = remplissage.getLines();
		drawableIds = fichiers.getDrawableIds();
		questions = remplissage.getLineCount();
		//Premier assignation
		links = pioche.getPair();

		//Construction du handler
		handler = new Handler();
		
		//Préférences de l'utilisateur
		preferences = new LoadPreferences(getApplicationContext());

		messageToast = new ToastMaker(getApplicationContext(), this);
		
		//Format des millisecondes
		dateFormat = new SimpleDateFormat("SSS");
		
		//Date de départ
		dateStart = new Date();

		// The preference overrides the default of 5 lives declared on the field.
		vies = preferences.getHeartCount();
		vie.setText("" + vies);
		messageToast.showMessage(getString(R.string.Animaux), 105);		
		//Lancement du premier timer
		initialiserTimer();

	}



	@Override
	protected void onPause() {
		super.onPause();
		Log.d("OnPause", "APPELÉ");
		// If the pause dialog is already open or the game has ended (estPause true), a second
		// dialog is not opened.
		if(!estPause)
		{
			mettreEnPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.d("OnResume", "APPELÉ");

	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("OnStrop", "APPELÉ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.release();
	}


}
