/*
 * Checks the menu's dispatch: each of the four category buttons must start ImageAnimaux with its
 * category under both extras, and the score, settings and about buttons must start Score, Reglage
 * and Apropos. Button ids are paired with expected values by index in parallel arrays, so adding a
 * button means extending both arrays at the same position.
 */
package com.tortezo.animauxquizz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tortezo.gestion.Reglage;
import com.tortezo.image_animal.ImageAnimaux;
import com.tortezo.score.Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] quizzes = { R.id.btn_felin, R.id.btn_rongeur, R.id.btn_primate, R.id.btn_mammifere };
        String[] categories = { "felin", "rongeur", "primate", "mammifere" };
        for (int i = 0; i < quizzes.length; i++) {
            menu.findViewById(quizzes[i]).performClick();
            // Each click is read back at once; if a button starts nothing this returns null and
            // getComponent below throws instead of failing an assertion.
            Intent quiz = shadowOf(menu).getNextStartedActivity();
            assertEquals(ImageAnimaux.class.getName(), quiz.getComponent().getClassName());
            assertEquals(categories[i], quiz.getStringExtra("Continent"));
            assertEquals(categories[i], quiz.getStringExtra("Classement"));
        }
        int[] others = { R.id.btn_score, R.id.btn_reglage, R.id.btn_apropos };
        Class<?>[] screens = { Score.class, Reglage.class, Apropos.class };
        for (int i = 0; i < others.length; i++) {
            menu.findViewById(others[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
