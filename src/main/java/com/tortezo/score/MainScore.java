package com.tortezo.score;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.tortezo.gestion.MyFragmentPagerAdapter;

/**
 * Hosts the local score pages in a ViewPager kept in step with action bar tabs both ways.
 */
public class MainScore extends ActionBarActivity {

    ViewPager viewPager;

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903074);

        actionBar = b();
        actionBar.b(2);
        viewPager = (ViewPager)findViewById(2131296396);

        FragmentManager fragmentManager   = getSupportFragmentManager();

        // Swiping a page selects the tab with the same index.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void a(int position) {
                super.a(position);
                actionBar.a(position);
            }
        });
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager);

        viewPager.setAdapter(fragmentPagerAdapter);

        actionBar.b(true);

        // Selecting a tab moves the pager to that tab's index, so tab order must match the
        // adapter's page order.
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {
            @Override
            public void a(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
               viewPager.setCurrentItem(tab.a());
            }

            @Override
            public void b(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

            }

            @Override
            public void c(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

            }
        };

        // Four tabs are added in this order; their positions 0 to 3 are the pager page indices.
        ActionBar.Tab tab = actionBar.b()
                                     .a(getString(2131230835))
                                     .a(tabListener);

        actionBar.a(tab);
        ActionBar.Tab tab2 = actionBar.b()
                                     .a(getString(2131230838))
                                     .a(tabListener);

        actionBar.a(tab2);
        ActionBar.Tab tab3 = actionBar.b()
                                     .a(getString(2131230837))
                                     .a(tabListener);

        actionBar.a(tab3);
        ActionBar.Tab tab4 = actionBar.b()
                                     .a(getString(2131230836))
                                     .a(tabListener);

        actionBar.a(tab4);

    }
}
