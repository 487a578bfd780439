/*
 * Plays quizzes end to end: each test starts ImageAnimaux from a menu button's intent and answers
 * by clicking the slot that affichage marks as right or wrong. Posted work is run by advancing the
 * main looper, and where the game's timers run on real time the test sleeps and idles until a text
 * view changes. Quiz state is read or set directly through its fields, and the sound players are
 * fetched by reflection. The @After method stops the timers so a running game cannot reach into
 * the next test.
 */
package com.tortezo.image_animal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.dialog.FenetreDeScore;
import com.tortezo.dialog.PauseActivity;
import com.tortezo.gestion.Reglage;
import com.tortezo.preference.SavePreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

/** The quiz, each game started from the main menu's button as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ImageAnimauxTest {
    /**
     * Both arrays are indexed by slot 0 to 2, the same order affichage uses for labels and
     * correctness.
     */
    private static final int[] BOUTONS = { R.id.bouton1, R.id.bouton2, R.id.bouton3 };
    private static final int[] NOMS = { R.id.nom1, R.id.nom2, R.id.nom3 };
    /**
     * Settings saved through this object before startQuiz shape the game that then starts.
     */
    private final SavePreferences settings = new SavePreferences(RuntimeEnvironment.getApplication());
    private ActivityController<ImageAnimaux> controller;
    private ImageAnimaux quiz;

    @Before
    public void hostKnowsTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopTheTimers() {
        // Also called by hand mid-test before a second game replaces the quiz field, since @After
        // only reaches the last one.
        if (quiz != null) {
            quiz.enCours = false;
            quiz.minuteur.cancel();
            quiz.temps.cancel();
        }
    }

    private ImageAnimaux startQuiz(int button) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the real menu button gives the quiz exactly the extras MainActivity builds for
        // that category.
        menu.findViewById(button).performClick();
        controller = Robolectric.buildActivity(ImageAnimaux.class, shadowOf(menu).getNextStartedActivity());
        quiz = controller.setup().get();
        return quiz;
    }

    /**
     * Clicks the first slot whose correctness equals right: the marked slot for a right answer,
     * the first other slot for a wrong one.
     */
    private void answer(boolean right) {
        for (int i = 0; i < 3; i++) {
            if (quiz.affichage.isSelected(i) == right) {
                quiz.findViewById(BOUTONS[i]).performClick();
                return;
            }
        }
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private MediaPlayer player(String name) {
        // The players sit in the object held by the quiz's sound field, so both levels are read by
        // reflection and depend on these field names.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(quiz, "sound"), name);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the real-time timers tick until the text of the view changes, for up to 10 s. */
    private void waitForChange(int id) throws InterruptedException {
        String before = text(id);
        // Returns on the first change or silently after 10 s, so callers must assert the new value
        // themselves.
        for (int waited = 0; before.equals(text(id)) && waited < 10000; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextStarted() {
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void rightAnswerScoresPlaysAndDrawsTheNextQuestion() {
        startQuiz(R.id.btn_felin);
        // The greeting is a custom-view toast whose msg text is expected to be the Animaux string
        // for the felin game.
        TextView greeting = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
        assertEquals(quiz.getString(R.string.Animaux), greeting.getText().toString());
        String asked = text(R.id.nomFlag);
        // Read before answering, because a right answer draws the next question.
        int found = quiz.pioche.getSelectedIndex();

        answer(true);

        assertEquals("1 " + quiz.getString(R.string.pays), text(R.id.Score));
        assertTrue(player("correctSound").isPlaying());
        // The found slot turns from "-" to "+", which keeps it out of later draws.
        assertEquals("+", quiz.traitements[found]);
        assertNotEquals(asked, text(R.id.nomFlag));
    }

    @Test
    public void wrongAnswerCostsALifeRevealsTheNamesThenAsksAgain() {
        startQuiz(R.id.btn_felin);
        String[] labels = quiz.affichage.getLabels();
        boolean[] right = quiz.affichage.getSelected();

        answer(false);
        // With no saved heart count the game starts at 10 lives, so one wrong answer shows 9.
        assertEquals("9", text(R.id.Vie));
        assertTrue(player("wrongSound").isPlaying());
        // The reveal comes from posted work, so the looper is advanced before names, colours and
        // disabled images are checked.
        idle(100);
        for (int i = 0; i < 3; i++) {
            TextView name = quiz.findViewById(NOMS[i]);
            assertEquals(labels[i], name.getText().toString());
            assertEquals(right[i] ? Color.BLUE : Color.RED, name.getCurrentTextColor());
            assertFalse(quiz.images[i].isEnabled());
        }

        // Two seconds later the names are cleared and the images enabled again for the next
        // question.
        idle(2000);
        assertEquals("", text(R.id.nom1));
        assertTrue(quiz.images[0].isEnabled());
    }

    @Test
    public void secondsRunOutCostALifeAndRevealTheAnswer() throws Exception {
        settings.saveInt("Seconde_Minuteur", 5);
        settings.saveString("Shape_Minuteur", "Secondes");
        startQuiz(R.id.btn_rongeur);
        assertEquals(View.INVISIBLE, quiz.wheel.getVisibility());

        // The timers run on real time here, so the test waits for the lives view itself to change.
        waitForChange(R.id.Vie);
        assertEquals("9", text(R.id.Vie));
        assertEquals("0", text(R.id.Compteur));
        // The elapsed time may read 0:4 to 0:6 to absorb real-time jitter; seconds are not
        // zero-padded.
        assertTrue(text(R.id.Chrono), text(R.id.Chrono).matches("0:[4-6]"));
        idle(100);
        assertNotEquals("", text(R.id.nom1));
    }

    @Test
    public void chronoShowsTheFiftyNinthSecondThenTurnsTheMinute() throws Exception {
        startQuiz(R.id.btn_felin);
        idle(0);
        // After secondes is set to 58, two display changes must pass before 0:59 shows, then one
        // more gives 1:0 with the seconds reset.
        quiz.secondes = 58;
        waitForChange(R.id.Chrono);
        waitForChange(R.id.Chrono);
        assertEquals("0:59", text(R.id.Chrono));
        waitForChange(R.id.Chrono);
        assertEquals("1:0", text(R.id.Chrono));
    }

    @Test
    public void wheelRunsOutCostsALife() throws Exception {
        settings.saveInt("Seconde_Minuteur", 5);
        // With the Cercle shape the wheel is visible and the countdown text stays empty, yet
        // running out still costs a life.
        settings.saveString("Shape_Minuteur", "Cercle");
        startQuiz(R.id.btn_primate);
        assertEquals(View.VISIBLE, quiz.wheel.getVisibility());

        waitForChange(R.id.Vie);
        assertEquals("9", text(R.id.Vie));
        assertEquals("", text(R.id.Compteur));
    }

    @Test
    public void pauseButtonStopsTheTimersAndResumeRestartsThem() throws Exception {
        startQuiz(R.id.btn_felin);
        quiz.findViewById(R.id.Pause).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause instanceof PauseActivity && pause.isShowing());
        // The first sleep lets a tick already due land before the frozen value is read; 1.5 s
        // later it must not have moved.
        Thread.sleep(300);
        idle(0);
        String frozen = text(R.id.Compteur);
        Thread.sleep(1500);
        idle(0);
        assertEquals(frozen, text(R.id.Compteur));

        pause.findViewById(R.id.dialog_reprendre).performClick();
        assertFalse(pause.isShowing());
        waitForChange(R.id.Compteur);
        assertNotEquals(frozen, text(R.id.Compteur));
    }

    @Test
    public void leavingTheScreenPausesThenReplayOrMenu() {
        startQuiz(R.id.btn_felin);
        // Pausing the activity itself, not only the Pause button, opens the PauseActivity dialog.
        controller.pause();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause instanceof PauseActivity && pause.isShowing());
        pause.findViewById(R.id.dialog_rejouer).performClick();
        Intent replay = nextStarted();
        assertEquals(ImageAnimaux.class.getName(), replay.getComponent().getClassName());
        assertEquals("felin", replay.getStringExtra("Continent"));
        assertEquals("felin", replay.getStringExtra("Classement"));
        assertTrue(quiz.isFinishing());

        // Stops the first game's timers before the quiz field is replaced by a second game.
        stopTheTimers();
        startQuiz(R.id.btn_felin);
        quiz.findViewById(R.id.Pause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_menu_principal).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lastLifeEndsWithTheLoseSoundTheScoreAndARecord() throws Exception {
        // Five lives: four wrong answers, each followed by 2 s for the reveal to end, then a fifth
        // wrong answer ends the game.
        settings.saveInt("Nombre_coeur", 5);
        startQuiz(R.id.btn_mammifere);
        for (int life = 5; life > 1; life--) {
            answer(false);
            idle(2000);
        }
        answer(false);

        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof FenetreDeScore && end.isShowing());
        assertTrue(player("loseSound").isPlaying());
        TextView score = end.findViewById(R.id.dialog_score);
        assertTrue(score.getText().toString(), score.getText().toString().startsWith(
                quiz.getString(R.string.dialog_text_score) + " 0\n" + quiz.getString(R.string.dialog_text_correct)
                        + " 0/5\n" + quiz.getString(R.string.dialog_text_streak) + " 5\n"));
        String record = new String(Files.readAllBytes(quiz.getFileStreamPath("mammifere").toPath()));
        // A lost game records the default pseudo You, the plain category name and 0 found.
        assertTrue(record, record.startsWith("+1You\n+2mammifere\n+30\n+4"));

        end.findViewById(R.id.dialog_menu_principal).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void lastAnimalFoundEndsWithTheWinSoundACompletedRecordAndNothingSentSignedOut() throws Exception {
        startQuiz(R.id.btn_felin);
        for (int found = 0; found < 5; found++) {
            answer(true);
        }

        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof FenetreDeScore && end.isShowing());
        assertTrue(player("winSound").isPlaying());
        TextView score = end.findViewById(R.id.dialog_score);
        assertTrue(score.getText().toString().contains(" 5/5\n"));
        String record = new String(Files.readAllBytes(new File(quiz.getFilesDir(), "felin").toPath()));
        // A completed game records the category with an o in front and 5 found.
        assertTrue(record, record.startsWith("+1You\n+2ofelin\n+35\n+4"));
        idle(1000);
        // Signed out, nothing is logged under the Games tag even after a second.
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());

        end.findViewById(R.id.dialog_rejouer).performClick();
        Intent replay = nextStarted();
        assertEquals(ImageAnimaux.class.getName(), replay.getComponent().getClassName());
        assertEquals("felin", replay.getStringExtra("Classement"));
    }

    @Test
    public void winWhileSignedInSendsTheTimeToTheLeaderboardOneSecondLater() {
        // Signing in through a separate Reglage instance is enough for the quiz to see the state.
        Robolectric.buildActivity(Reglage.class).setup().get().findViewById(R.id.sign_in_button).performClick();
        startQuiz(R.id.btn_rongeur);
        for (int found = 0; found < 5; found++) {
            answer(true);
        }
        String score = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_score)).getText().toString();
        // The time is the last token of the summary as minutes:seconds:milliseconds; 0:7:250 gives
        // 0*60000 + 7*1000 + 250 = 7250.
        String[] time = score.substring(score.lastIndexOf(' ') + 1).trim().split(":");
        long millis = Long.parseLong(time[0]) * 60000 + Long.parseLong(time[1]) * 1000 + Long.parseLong(time[2]);

        // The submission is delayed one second: nothing at 900 ms, then the log line and the
        // score_sent toast at 1000 ms.
        idle(900);
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
        idle(100);
        assertEquals("submitScore classement_rongeur " + millis, ShadowLog.getLogsForTag("Games").get(0).msg);
        assertEquals(quiz.getString(R.string.score_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void namesComeFromTheLanguageFileAndArabicUsesTheArabicFont() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRENCH);
            startQuiz(R.id.btn_felin);
            // The French file is read in order, giving these five names for felin.
            assertArrayEquals(new String[] { "Lion", "Tigre", "Guépard", "Léopard", "Lynx" }, quiz.donneeTxt);
            stopTheTimers();

            Locale.setDefault(new Locale("ar"));
            startQuiz(R.id.btn_felin);
            assertEquals("أسد", quiz.donneeTxt[0]);
            TextView greeting = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
            ShadowTypeface font = Shadow.extract(greeting.getTypeface());
            // Under Arabic the greeting toast uses the font loaded from ArabicRiyadh.ttf.
            assertTrue(font.getFontDescription().getFamilyName().endsWith("ArabicRiyadh.ttf"));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void animationSettingDecidesWhetherAnythingAnimates() {
        startQuiz(R.id.btn_felin);
        answer(true);
        assertNotNull(quiz.findViewById(R.id.nomFlag).getAnimation());
        assertNotNull(quiz.images[0].getAnimation());
        answer(false);
        assertNotNull(quiz.findViewById(R.id.piocheLight).getAnimation());
        // With animation on, the quiz window and the pause dialog carry the DialogAnimation
        // styles.
        assertEquals(R.style.DialogAnimation, quiz.getWindow().getAttributes().windowAnimations);
        quiz.findViewById(R.id.Pause).performClick();
        assertEquals(R.style.DialogAnimationPause, ShadowDialog.getLatestDialog().getWindow().getAttributes().windowAnimations);
        stopTheTimers();

        // Turning the Animation preference off removes all three view animations and both window
        // styles.
        settings.saveBoolean("Animation", false);
        startQuiz(R.id.btn_felin);
        answer(true);
        assertNull(quiz.findViewById(R.id.nomFlag).getAnimation());
        assertNull(quiz.images[0].getAnimation());
        answer(false);
        assertNull(quiz.findViewById(R.id.piocheLight).getAnimation());
        assertNotEquals(R.style.DialogAnimation, quiz.getWindow().getAttributes().windowAnimations);
        quiz.findViewById(R.id.Pause).performClick();
        assertNotEquals(R.style.DialogAnimationPause, ShadowDialog.getLatestDialog().getWindow().getAttributes().windowAnimations);
    }
}
