/*
 * Drives the settings screen as a user would, always opening Reglage through the menu's settings
 * button. Each radio choice and the animation toggle must be stored on click, restored on
 * reopening and used by a new felin quiz. Stored values matching no choice must leave their groups
 * unchecked. The pseudo is refused when empty or starting with a space, otherwise saved, shown as
 * the hint and used in new records; signing in or out swaps two buttons and the state carries over
 * to other instances.
 */
package com.tortezo.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.enregistrer.EnregistrementLocal;
import com.tortezo.image_animal.ImageAnimaux;
import com.tortezo.preference.SavePreferences;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReglageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity, so whatever it shows must come from storage, not from an
     * earlier instance.
     */
    private static Reglage openFromTheMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_reglage).performClick();
        return Robolectric.buildActivity(Reglage.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static boolean checked(Reglage reglage, int id) {
        return ((RadioButton) reglage.findViewById(id)).isChecked();
    }

    /**
     * Types the text and presses save; callers read the outcome from the latest toast.
     */
    private static void pseudo(Reglage reglage, String typed) {
        ((EditText) reglage.findViewById(R.id.editText_pseudo)).setText(typed);
        reglage.findViewById(R.id.pseudo_button).performClick();
    }

    @Test
    public void eachChoiceIsSavedAtOnceRestoredAndUsedByTheNextQuiz() throws Exception {
        Reglage reglage = openFromTheMenu();
        reglage.findViewById(R.id.radio_seconds_option_5).performClick();
        reglage.findViewById(R.id.radio_heart_option_15).performClick();
        reglage.findViewById(R.id.radio_shape_option_Second).performClick();
        // One click here is later expected to leave the toggle unchecked, so it starts checked.
        reglage.findViewById(R.id.toggle_animation).performClick();

        Reglage reopened = openFromTheMenu();
        assertTrue(checked(reopened, R.id.radio_seconds_option_5));
        assertTrue(checked(reopened, R.id.radio_heart_option_15));
        assertTrue(checked(reopened, R.id.radio_shape_option_Second));
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggle_animation)).isChecked());

        // Every media source reports a 100 ms duration so the quiz can prepare its sounds without
        // real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_felin).performClick();
        ActivityController<ImageAnimaux> quiz =
                Robolectric.buildActivity(ImageAnimaux.class, shadowOf(menu).getNextStartedActivity()).setup();
        TextView countdown = quiz.get().findViewById(R.id.Compteur);
        // The countdown text fills in only once the quiz's timer runs, so the loop sleeps and
        // idles for up to 5 s.
        for (int waited = 0; countdown.getText().length() == 0 && waited < 5000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5", countdown.getText().toString());
        assertEquals("15", ((TextView) quiz.get().findViewById(R.id.Vie)).getText().toString());
        // The Second shape hides the wheel, and with animation off the name view carries no
        // animation.
        assertEquals(View.INVISIBLE, quiz.get().findViewById(R.id.ROUE).getVisibility());
        assertNull(quiz.get().findViewById(R.id.nomFlag).getAnimation());
        quiz.pause();
    }

    @Test
    public void aStoredValueOutsideTheChoicesLeavesNoButtonChecked() {
        SavePreferences settings = new SavePreferences(context);
        // 7 seconds and 3 hearts match no radio button, so both groups report -1, meaning none
        // checked.
        settings.saveInt("Seconde_Minuteur", 7);
        settings.saveInt("Nombre_coeur", 3);
        Reglage reglage = openFromTheMenu();
        assertEquals(-1, ((RadioGroup) reglage.findViewById(R.id.radio_seconds_group)).getCheckedRadioButtonId());
        assertEquals(-1, ((RadioGroup) reglage.findViewById(R.id.radio_heart_group)).getCheckedRadioButtonId());
    }

    @Test
    public void pseudoIsRefusedEmptyOrAfterASpaceElseSavedShownAndRecorded() throws Exception {
        Reglage reglage = openFromTheMenu();
        pseudo(reglage, "");
        assertEquals(reglage.getString(R.string.empty_display), ShadowToast.getTextOfLatestToast());
        pseudo(reglage, " Sam");
        assertEquals(reglage.getString(R.string.Pseudo_found), ShadowToast.getTextOfLatestToast());
        // Written before any pseudo is saved, this record carries the default name You.
        new EnregistrementLocal("felin", "felin", 1, "0:1:2", context);

        pseudo(reglage, "Sam");
        assertEquals(reglage.getString(R.string.Pseudo_launched) + " Sam", ShadowToast.getTextOfLatestToast());
        // A new instance shows the saved pseudo as its hint, so the value was stored, not kept in
        // the view.
        assertEquals("Sam", ((EditText) openFromTheMenu().findViewById(R.id.editText_pseudo)).getHint().toString());
        new EnregistrementLocal("felin", "felin", 1, "0:1:2", context);
        String records = new String(Files.readAllBytes(context.getFileStreamPath("felin").toPath()));
        // Both records stay in the file, the first under You and the second under Sam.
        assertTrue(records, records.startsWith("+1You\n") && records.contains("\n+1Sam\n"));
    }

    @Test
    public void signInAndOutSwapTheButtonsAndTheStateHoldsInOtherScreens() {
        Reglage reglage = openFromTheMenu();
        View signIn = reglage.findViewById(R.id.sign_in_button);
        View signOut = reglage.findViewById(R.id.sign_out_button);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());

        signIn.performClick();
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());
        // A separate instance opened while signed in already shows sign-out, so the state is
        // shared between screens.
        assertEquals(View.VISIBLE, openFromTheMenu().findViewById(R.id.sign_out_button).getVisibility());

        signOut.performClick();
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        assertFalse(openFromTheMenu().isSignedIn());
    }
}
