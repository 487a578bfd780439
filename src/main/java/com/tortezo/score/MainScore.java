/*
 * Shows the local score pages in a ViewPager under four action bar tabs and keeps the two in step.
 * Swiping selects the tab at the page's position, and selecting a tab moves the pager to that
 * tab's position. Pages come from MyFragmentPagerAdapter, so the order the tabs are added in must
 * match its page order.
 */
package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.tortezo.gestion.MyFragmentPagerAdapter;

public class MainScore extends ActionBarActivity {

    ViewPager viewPager;

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903074);

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        viewPager = findViewById(2131296396);

        FragmentManager fragmentManager   = getSupportFragmentManager();

        // Mirrors page swipes onto the tab bar; the tab listener below does the reverse.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                actionBar.setSelectedNavigationItem(position);
            }
        });
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager);

        viewPager.setAdapter(fragmentPagerAdapter);

        actionBar.setDisplayShowTitleEnabled(true);

        // Shared by all four tabs; tab.getPosition() runs 0 to 3 in the order the tabs are added
        // and is used directly as the page index.
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
               viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

            }
        };

        // The first tab added becomes the selected tab and gets position 0.
        ActionBar.Tab tab = actionBar.newTab()
                                     .setText(getString(2131230835))
                                     .setTabListener(tabListener);

        actionBar.addTab(tab);
        ActionBar.Tab tab2 = actionBar.newTab()
                                     .setText(getString(2131230838))
                                     .setTabListener(tabListener);

        actionBar.addTab(tab2);
        ActionBar.Tab tab3 = actionBar.newTab()
                                     .setText(getString(2131230837))
                                     .setTabListener(tabListener);

        actionBar.addTab(tab3);
        ActionBar.Tab tab4 = actionBar.newTab()
                                     .setText(getString(2131230836))
                                     .setTabListener(tabListener);

        actionBar.addTab(tab4);

    }
}
