/*
 * Fragment that inflates the primate layout, passes its score table, the "primate" key and the
 * green color to a new ScoreLocal, then calls displayScores before returning the view.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tortezo.animauxquizz.R;

public class ScorePrimate extends Fragment{
	private ScoreLocal scoreLocal;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.primate, container, false);
		TableLayout tableScore = rootView.findViewById(R.id.table_score);
		// A new ScoreLocal is built on every onCreateView call, so it holds the table of the
		// current view.
		scoreLocal=new ScoreLocal(this.getActivity(),"primate",tableScore, getResources().getColor(R.color.green));
		scoreLocal.displayScores();
		return rootView;
	}
	
}
