/*
 * Supplies the four score pages of a ViewPager: ScoreFelin, ScoreRongeur, ScorePrimate and
 * ScoreMammifere at positions 0 to 3. FragmentPagerAdapter calls getItem only when a page is first
 * needed and keeps that fragment afterwards.
 */
package com.tortezo.gestion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tortezo.score.ScoreFelin;
import com.tortezo.score.ScoreMammifere;
import com.tortezo.score.ScorePrimate;
import com.tortezo.score.ScoreRongeur;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 4;
 
    /** Constructor of the class */
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** This method will be invoked when a page is requested to create */
    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 returns null; getCount keeps the pager within that range.
        Fragment fragment = null;
        switch(position){
        case 0:
           fragment = new ScoreFelin();
            break;
        case 1:
           fragment = new ScoreRongeur();
            break;
        case 2:
        	fragment = new ScorePrimate();
        	break;
        case 3:
        	fragment = new ScoreMammifere();
        	break;
        }
        return fragment;
    }
 
    /** Returns the number of pages */
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
