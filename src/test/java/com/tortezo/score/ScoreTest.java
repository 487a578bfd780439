/*
 * Robolectric tests of the score screens. Score is opened through the main menu's score button.
 * Its local button leads to MainScore, and its online button leads to Reglage or to the
 * leaderboards depending on sign-in. MainScore's four tabs stay in step with its pager, and
 * ScoreLocal fills a table from records saved with EnregistrementLocal. Records and sign-in state
 * are stored through the application context, so activities built later in the same test see them.
 */
package com.tortezo.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.animauxquizz.R;
import com.tortezo.enregistrer.EnregistrementLocal;
import com.tortezo.gestion.Reglage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    /**
     * View ids are written as literals rather than R fields, so they must match the ids the build
     * generates.
     */
    private static final int SCORE_LOCAL = 0x7f09006a, SCORE_EN_LIGNE = 0x7f09006b, TABLE = 0x7f09008b, PAGER = 0x7f09008c;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Goes through the real menu click and builds Score from the intent the menu started, so Score
     * receives what the app would pass it.
     */
    private static Score openFromTheMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_score).performClick();
        return Robolectric.buildActivity(Score.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call takes the next intent off the shadow's queue, so a second call sees a later start.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Row 0 is the header row; the casts fail if a row or cell is not a TableRow or TextView.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private static int background(TableLayout table, int row) {
        return ((ColorDrawable) table.getChildAt(row).getBackground()).getColor();
    }

    @Test
    public void localScoresOpenMainScore() {
        Score score = openFromTheMenu();
        score.findViewById(SCORE_LOCAL).performClick();
        assertEquals(MainScore.class.getName(), started(score));
    }

    @Test
    public void onlineOpensReglageSignedOutAndTheLeaderboardsSignedInThenMenuOnCancel() {
        Score score = openFromTheMenu();
        score.findViewById(SCORE_EN_LIGNE).performClick();
        assertEquals(Reglage.class.getName(), started(score));
        assertEquals(context.getString(0x7f080066), ShadowToast.getTextOfLatestToast());

        // Clicking sign-in in Reglage stores the signed-in flag in preferences, so the fresh Score
        // built next starts signed in.
        Robolectric.buildActivity(Reglage.class).setup().get().findViewById(R.id.sign_in_button).performClick();
        score = openFromTheMenu();
        score.findViewById(SCORE_EN_LIGNE).performClick();
        // Signed in, the button starts the leaderboards for a result with request code 1; only the
        // intent's action is compared.
        ShadowActivity.IntentForResult leaderboards = shadowOf(score).getNextStartedActivityForResult();
        assertEquals(1, leaderboards.requestCode);
        assertEquals(Games.Leaderboards.getAllLeaderboardsIntent(score.getApiClient()).getAction(), leaderboards.intent.getAction());

        // A cancelled result from the leaderboards sends the user back to MainActivity.
        shadowOf(score).receiveResult(leaderboards.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), started(score));
    }

    @Test
    public void tabsAndPagerKeepInStepAndEachPageListsItsCategory() {
        // Only felin and primate get a record, so the rongeur and mammifere pages hold just the
        // header row.
        new EnregistrementLocal("felin", "ofelin", 5, "0:40:1", context);
        new EnregistrementLocal("primate", "primate", 2, "0:9:1", context);
        MainScore mainScore = Robolectric.buildActivity(MainScore.class).setup().get();
        ActionBar bar = mainScore.getSupportActionBar();
        ViewPager pager = mainScore.findViewById(PAGER);
        String[] titles = { "tab_felin", "tab_rongeur", "tab_primate", "tab_mammifere" };
        assertEquals(4, bar.getTabCount());
        for (int i = 0; i < 4; i++) {
            int title = mainScore.getResources().getIdentifier(titles[i], "string", mainScore.getPackageName());
            assertEquals(mainScore.getString(title), bar.getTabAt(i).getText());
        }

        bar.selectTab(bar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, bar.getSelectedNavigationIndex());

        String[] categories = { "felin", "rongeur", "primate", "mammifere" };
        int[] rows = { 2, 1, 2, 1 };
        for (int page = 0; page < 4; page++) {
            // Moving to the page first makes the pager create its fragment, which
            // FragmentPagerAdapter tags as android:switcher:<pager id>:<position>.
            pager.setCurrentItem(page);
            TableLayout table = mainScore.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + PAGER + ":" + page).getView().findViewById(TABLE);
            assertEquals(categories[page], rows[page], table.getChildCount());
            if (rows[page] == 2) {
                // Column 1 shows the category, not the second constructor argument, e.g. felin
                // rather than ofelin.
                assertEquals(categories[page], cell(table, 1, 1));
            }
        }
    }

    @Test
    public void scoreLocalListsEveryRecordUnderItsHeaderAndOnlyTheHeaderWithoutAFile() {
        new EnregistrementLocal("rongeur", "orongeur", 5, "1:2:3", context);
        new EnregistrementLocal("rongeur", "rongeur", 3, "0:7:8", context);
        TableLayout table = new TableLayout(context);
        // ScoreLocal fills a detached TableLayout, so no activity is needed.
        new ScoreLocal(context, "rongeur", table, Color.YELLOW).displayScores();

        // One header row plus one row for each of the two rongeur records.
        assertEquals(3, table.getChildCount());
        int[] headers = { 0x7f080069, 0x7f08006b, 0x7f08006d, 0x7f08006e, 0x7f08006f };
        for (int column = 0; column < 5; column++) {
            assertEquals(context.getString(headers[column]), cell(table, 0, column));
        }
        assertEquals(Color.YELLOW, background(table, 0));
        // Rows come in the order saved, 5 then 3, which is also descending score, so the test does
        // not tell the two orders apart.
        String[][] records = { { "You", "rongeur", "5", "1:2:3" }, { "You", "rongeur", "3", "0:7:8" } };
        for (int row = 1; row <= 2; row++) {
            for (int column = 0; column < 4; column++) {
                assertEquals(records[row - 1][column], cell(table, row, column));
            }
        }
        // Record rows alternate backgrounds: the first takes a resource colour and the second is
        // white.
        assertEquals(context.getColor(0x7f07001b), background(table, 1));
        assertEquals(Color.WHITE, background(table, 2));

        TableLayout empty = new TableLayout(context);
        new ScoreLocal(context, "mammifere", empty, Color.YELLOW).displayScores();
        // With no record for mammifere, the table holds just the header.
        assertEquals(1, empty.getChildCount());
    }
}
