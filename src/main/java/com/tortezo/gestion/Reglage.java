/*
 * Settings screen that loads and saves the game options and shows the Play Games sign-in buttons.
 * onCreate finds the views, attaches change listeners to the timer, hearts and shape groups and to
 * the pseudo button, restores each saved choice into the widgets, and then attaches the animation
 * toggle listener. The save methods turn the checked radio button into a value and write it
 * through SavePreferences. The restore methods read the default SharedPreferences with fallbacks.
 * BaseGameActivity calls onSignInSucceeded and onSignInFailed, which switch which of the two
 * account buttons is visible.
 */
package com.tortezo.gestion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.preference.PseudoCheck;
import com.tortezo.preference.SavePreferences;

public class Reglage extends BaseGameActivity implements OnClickListener {
	
	SavePreferences savePreferences;
	/**
	 * toggleOn starts true, so a missing "Toggle" key restores the toggle as on; both flags are
	 * then set together by the toggle's click listener.
	 */
	boolean animationEnabled = false, toggleOn = true;
	
	/**
	 * These ids and values act only as scratch space for the save methods; each save reads the
	 * group again.
	 */
	private int checkedSecondsId, checkedHeartsId, checkedShapeId;
	private String shapeValue;
	private int secondsValue;
	
	PseudoCheck pseudoCheck;
	
	private Button pseudoButton;
	private RadioButton secondsRadio5, secondsRadio10, secondsRadio15, secondsRadio20;
	private RadioButton heartRadio5, heartRadio10, heartRadio15, heartRadio20;
	private RadioButton circleRadio, secondsShapeRadio;
	
	ToggleButton animationToggle;
	private RadioGroup secondsGroup, heartsGroup, shapeGroup;
	EditText pseudoInput;
	/**
	 * Holds the pseudo read by restorePseudo; the pseudo button passes it to checkPseudo as the
	 * current name.
	 */
	String pseudo;
	
	private void restoreToggle()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Reglage.this);
		// With no stored value, the fallback is toggleOn, which is true on first start. setChecked
		// does not fire the click listener, so restoring saves nothing.
		boolean toggle = preferences.getBoolean("Toggle", toggleOn);
		if (toggle){
			toggleOn=true;
			animationToggle.setChecked(true);
		}else {
			toggleOn=false;
			animationToggle.setChecked(false);
		}
	
	}
	
	private void restoreShape()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Reglage.this);
		// Only the literal "Secondes" selects the seconds shape; any other stored text, and the
		// "Cercle" default, checks the circle option.
		String shape = preferences.getString("Shape_Minuteur", "Cercle");
		if(shape.equals("Secondes"))
		{
			secondsShapeRadio.setChecked(true);
		}else{
			circleRadio.setChecked(true);
		}
	}
	
	private void restoreSeconds()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Reglage.this);
		// Defaults to 10 seconds; a stored value other than 5, 10, 15 or 20 leaves every option
		// unchecked.
		int seconds = preferences.getInt("Seconde_Minuteur", 10);
		System.out.println("Variable "+seconds);
		switch(seconds)
		{
			case 5:
				secondsRadio5.setChecked(true);
				break;
			case 10:
				secondsRadio10.setChecked(true);
				break;
			case 15:
				secondsRadio15.setChecked(true);
				break;
			case 20:
				secondsRadio20.setChecked(true);
				break;	
		}
	}
	
	private void restoreHearts()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Reglage.this);
		// Same mapping for hearts, with 10 as the default.
		int heartsNumber = preferences.getInt("Nombre_coeur", 10);
		switch(heartsNumber)
		{
			case 5:
				heartRadio5.setChecked(true);
				break;
			case 10:
				heartRadio10.setChecked(true);
				break;
			case 15:
				heartRadio15.setChecked(true);
				break;
			case 20:
				heartRadio20.setChecked(true);
				break;
		}
	}
	
	private void restorePseudo()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Reglage.this);
		// "You" is the default, so a hint appears only after another name has been stored.
		pseudo = preferences.getString("Pseudo", "You");
		if(!pseudo.equals("You")){
			pseudoInput.setHint(pseudo);
		}
	}
	
	//Enregistrer le parametrage du conteur d'int de coeur
	final void saveHearts()
	{
		// getCheckedRadioButtonId gives -1 when nothing is checked; that matches no case, so
		// nothing is stored.
		checkedHeartsId = heartsGroup.getCheckedRadioButtonId();
		switch(checkedHeartsId)
		{
			case R.id.radio_heart_option_5:
				savePreferences.storeInt("Nombre_coeur", 5);
				break;
			case R.id.radio_heart_option_10:
				savePreferences.storeInt("Nombre_coeur", 10);
				break;
			case R.id.radio_heart_option_15:
				savePreferences.storeInt("Nombre_coeur", 15);
				break;
			case R.id.radio_heart_option_20:
				savePreferences.storeInt("Nombre_coeur", 20);
				break;
		}
	}
	
	//Enregistrer le parametrage du conteur de seconde 
	final void saveSeconds()
	{
		// Maps the checked button to 5, 10, 15 or 20 seconds under "Seconde_Minuteur", the key
		// restoreSeconds reads.
		checkedSecondsId = secondsGroup.getCheckedRadioButtonId();
		switch(checkedSecondsId)
		{
			case R.id.radio_seconds_option_5:
				secondsValue = 5;
				savePreferences.storeInt("Seconde_Minuteur", secondsValue);
				break;
			case R.id.radio_seconds_option_10:
				secondsValue = 10;
				savePreferences.storeInt("Seconde_Minuteur", secondsValue);
				break;
			case R.id.radio_seconds_option_15:
				secondsValue = 15;
				savePreferences.storeInt("Seconde_Minuteur", secondsValue);
				break;
			case R.id.radio_seconds_option_20:
				secondsValue = 20;
				savePreferences.storeInt("Seconde_Minuteur", secondsValue);
				break;
		}
	}
	
	final void saveShape()
	{
		// Stores the text of the chosen shape's string resource under "Shape_Minuteur"; an
		// unchecked group stores nothing.
		checkedShapeId = shapeGroup.getCheckedRadioButtonId();
		switch(checkedShapeId)
		{
			case R.id.radio_shape_option_Circle:
				shapeValue = getString(R.string.shape_minuteur_Circle);
				savePreferences.saveString("Shape_Minuteur", shapeValue);
				break;
			case R.id.radio_shape_option_Second:
				shapeValue = getString(R.string.shape_minuteur_Seconds);
				savePreferences.saveString("Shape_Minuteur", shapeValue);
				break;
		}
	}
	
	//***************************
	//Déclaration du bouton connexion/deconnexion
	//***************************
	
	
	@Override
	public void onSignInFailed() {
        // Sign in has failed. So show the user the sign-in button.
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
	}

	@Override
	public void onSignInSucceeded() {
		// show sign-out button, hide the sign-in button
		findViewById(R.id.sign_in_button).setVisibility(View.GONE);
		findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
	}
	
	//***************************
	//Déclaration del'écouteur du bouton Google Play
	//***************************
	
	@Override
	public void onClick(View v) {
		// beginUserInitiatedSignIn only starts the flow, and the buttons change later through
		// onSignInSucceeded or onSignInFailed. Sign-out, by contrast, swaps the buttons at once.
		if (v.getId() == R.id.sign_in_button) {
			// start the asynchronous sign in flow
			beginUserInitiatedSignIn();
		} else if (v.getId() == R.id.sign_out_button) {
		// sign out.
		signOut();
		// show sign-in button, hide the sign-out button
		findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_button).setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reglage);
		
		
		// Every view has to be found before the restore methods run, since they call setChecked
		// and setHint on these fields.
		animationToggle = findViewById(R.id.toggle_animation);
		circleRadio = findViewById(R.id.radio_shape_option_Circle);
		secondsShapeRadio = findViewById(R.id.radio_shape_option_Second);
		shapeGroup = findViewById(R.id.radio_shape_group);
		secondsGroup = findViewById(R.id.radio_seconds_group);
		heartsGroup = findViewById(R.id.radio_heart_group);
		secondsRadio5 = findViewById(R.id.radio_seconds_option_5);
		secondsRadio10 = findViewById(R.id.radio_seconds_option_10);
		secondsRadio15 = findViewById(R.id.radio_seconds_option_15);
		secondsRadio20 = findViewById(R.id.radio_seconds_option_20);
		heartRadio5 = findViewById(R.id.radio_heart_option_5);
		heartRadio10 = findViewById(R.id.radio_heart_option_10);
		heartRadio15 = findViewById(R.id.radio_heart_option_15);
		heartRadio20 = findViewById(R.id.radio_heart_option_20);
		pseudoInput = findViewById(R.id.editText_pseudo);
		pseudoButton = findViewById(R.id.pseudo_button);
		
		//Connexion/deconnexion
		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out_button).setOnClickListener(this);
		
		//sauvegarde des préférences
		savePreferences = new SavePreferences(getApplicationContext());
		pseudoCheck = new PseudoCheck(getApplicationContext());
		
		//enregistrer les pref de chaque variable
		
		secondsGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				saveSeconds();
			}
		});
		
		heartsGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				saveHearts();
			}
		});
		
		pseudoButton.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// The current pseudo and three localized messages are handed over; checking and
				// storing the name are left to PseudoCheck.
				pseudoCheck.checkPseudo(pseudoInput, pseudo, getString(R.string.empty_display), getString(R.string.Pseudo_found), getString(R.string.Pseudo_launched));
			}
		});
		
		
		//enregistrer les pref de chaque variable
		shapeGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				saveShape();
			}
		});
		
		//permettre le reload apres avoir modif un element dans la fenêtre réglage

		restoreToggle();
		// The group listeners are already attached, so each setChecked call in the restore methods
		// fires onCheckedChanged. The matching save method then writes the restored value back
		// through savePreferences.
		restoreShape();
		restoreSeconds();
		restorePseudo();
		restoreHearts();
		
		// This is a click listener rather than a check listener and is registered after
		// restoreToggle, so only a user tap saves the animation setting.
		animationToggle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The toast repeats the toggle's text, which already shows the new state, because
				// the button toggles before its click listener runs.
				Toast.makeText(getApplicationContext(), "Animation "+animationToggle.getText().toString(), Toast.LENGTH_SHORT).show();
				// Only the exact text "OFF" counts as off; any other text counts as on. The same
				// value goes under "Animation" and "Toggle", and restoreToggle reads "Toggle".
				if (animationToggle.getText().toString().equals("OFF")){
					animationEnabled=false;
					toggleOn = false;
					savePreferences.saveBoolean("Animation", animationEnabled);
					savePreferences.saveBoolean("Toggle", toggleOn);
				} else{
					animationEnabled=true;
					toggleOn = true;
					savePreferences.saveBoolean("Animation", animationEnabled);
					savePreferences.saveBoolean("Toggle", toggleOn);
				}	
			}
		});
	}
}
