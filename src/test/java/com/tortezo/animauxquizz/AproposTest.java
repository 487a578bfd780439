package com.tortezo.animauxquizz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AproposTest {

    @Test
    public void eachButtonOpensTheStorePageOfItsPackage() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_apropos).performClick();
        Apropos apropos = Robolectric.buildActivity(Apropos.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        int[] buttons = { R.id.btnGeo, R.id.btnLecture, R.id.btnThisApp };
        String[] packages = { "com.example.geothegame", "com.example.lecture", "com.tortezo.animauxquizz" };
        for (int i = 0; i < buttons.length; i++) {
            apropos.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // one started by its own click.
            Intent store = shadowOf(apropos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + packages[i], store.getDataString());
        }
    }
}
