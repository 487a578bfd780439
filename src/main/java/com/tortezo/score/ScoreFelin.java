/*
 * Fragment page that renders the local scores stored in the private file "felin" into the layout's
 * table. Each onCreateView builds a new ScoreLocal, so the file is reread whenever the view is
 * recreated.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

public class ScoreFelin extends Fragment
{
    private ScoreLocal localScores;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(2130903073, container, false);
        TableLayout tableLayout = viewRoot.findViewById(2131296395);

        localScores = new ScoreLocal(getActivity(), "felin", tableLayout, getResources().getColor(2131165214));
        localScores.displayScores();

        return viewRoot;
    }
}
