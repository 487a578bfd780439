/*
 * Main menu screen: onCreate loads the layout and registers the activity as the click listener of
 * seven buttons, and onClick dispatches on the clicked view's id. The four category buttons go
 * through lancerQuiz, which starts ImageAnimaux with the same category string under both the
 * "Continent" and "Classement" extras. The score, settings and about buttons each start their own
 * activity with no extras.
 */
package com.tortezo.animauxquizz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.tortezo.gestion.Reglage;
import com.tortezo.image_animal.ImageAnimaux;
import com.tortezo.score.Score;

/**
 * Menu principal : un quiz par catégorie, les scores, les réglages et l'écran à propos.
 */
public class MainActivity extends Activity implements OnClickListener {

	//Lance le quiz d'une catégorie : le nom sert de dossier, de fichier de score et de classement
	private void lancerQuiz(String categorie)
	{
		Intent intent = new Intent(this, ImageAnimaux.class);
		intent.putExtra("Continent", categorie);
		intent.putExtra("Classement", categorie);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// An id with no case here falls through the switch and starts nothing.
		switch(v.getId())
		{
		case R.id.btn_felin:
			lancerQuiz("felin");
			break;
		case R.id.btn_rongeur:
			lancerQuiz("rongeur");
			break;
		case R.id.btn_primate:
			lancerQuiz("primate");
			break;
		case R.id.btn_mammifere:
			lancerQuiz("mammifere");
			break;
		case R.id.btn_score:
			startActivity(new Intent(this, Score.class));
			break;
		case R.id.btn_reglage:
			startActivity(new Intent(this, Reglage.class));
			break;
		case R.id.btn_apropos:
			startActivity(new Intent(this, Apropos.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Each id listed here must also have a case in onClick, or its click is ignored.
		int[] boutons = { R.id.btn_felin, R.id.btn_rongeur, R.id.btn_primate, R.id.btn_mammifere,
				R.id.btn_score, R.id.btn_reglage, R.id.btn_apropos };
		for (int bouton : boutons) {
			findViewById(bouton).setOnClickListener(this);
		}
	}
}
