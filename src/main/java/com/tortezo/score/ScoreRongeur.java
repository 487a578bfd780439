/*
 * Fragment that inflates the rongeur layout, passes its score table, the "rongeur" key and the
 * blue color to a new ScoreLocal, then calls displayScores before returning the view.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.animauxquizz.R;

public class ScoreRongeur extends Fragment{
	private ScoreLocal scoreLocal;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.rongeur, container, false);
		TableLayout tableScore = rootView.findViewById(R.id.table_score);
		// The lookup on the previous line is not null-checked, so rongeur must contain a
		// table_score view.
		scoreLocal=new ScoreLocal(this.getActivity(),"rongeur",tableScore,  getResources().getColor(R.color.blue));
		scoreLocal.displayScores();
		return rootView;
	}
}
