/*
 * Covers two gestion helpers under Robolectric. TableauTailleRemplissage must count and return the
 * lines of a category's text file for the default locale, with or without a final newline, keep
 * blank lines and give nothing for an empty file. GestionErreur must write each label into its
 * TextView and colour the correct slot blue and the others red once the main looper has run.
 */
package com.tortezo.gestion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tableauCountsAndReadsEveryLineWithOrWithoutALastNewline() {
        // The default locale is process-wide, so each finally block puts it back for the tests
        // that follow.
        Locale device = Locale.getDefault();
        try {
            // The English file ends with a newline, the Spanish one does not.
            Locale.setDefault(Locale.ENGLISH);
            TableauTailleRemplissage english = new TableauTailleRemplissage("primate", "primate", context);
            assertEquals(5, english.getLineCount());
            assertArrayEquals(new String[] { "Gorilla", "Chimpanzee", "Orangutan", "Lemur", "Baboon" }, english.getLines());

            Locale.setDefault(new Locale("es"));
            TableauTailleRemplissage spanish = new TableauTailleRemplissage("primate", "primate", context);
            assertEquals(5, spanish.getLineCount());
            assertArrayEquals(new String[] { "Gorila", "Chimpancé", "Orangután", "Lémur", "Babuino" }, spanish.getLines());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void tableauKeepsABlankLineAndGivesNoLineForAnEmptyFile() throws Exception {
        // A throwaway zip in APK layout supplies a file with an empty second line and an empty
        // file, under the same category/language/category.txt paths the real assets use.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/blanc/en/blanc.txt"));
            zip.write("Lion\n\nTigre\nLynx\n".getBytes());
            zip.putNextEntry(new ZipEntry("assets/vide/en/vide.txt"));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so everything else still comes from the application
        // context.
        Context files = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            TableauTailleRemplissage blanc = new TableauTailleRemplissage("blanc", "blanc", files);
            // Four lines: the blank line between Lion and Tigre counts, while the newline after
            // Lynx adds none.
            assertEquals(4, blanc.getLineCount());
            assertArrayEquals(new String[] { "Lion", "", "Tigre", "Lynx" }, blanc.getLines());

            TableauTailleRemplissage vide = new TableauTailleRemplissage("vide", "vide", files);
            // An empty entry must give zero lines and a zero-length array, not null.
            assertEquals(0, vide.getLineCount());
            assertEquals(0, vide.getLines().length);
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void erreurColoursTheRightNameBlueAndTheOthersRedForEachSlot() {
        String[] labels = { "Lion", "Tigre", "Lynx" };
        for (int right = 0; right < 3; right++) {
            TextView[] noms = { new TextView(context), new TextView(context), new TextView(context) };
            boolean[] selected = new boolean[3];
            // One slot is true per round, so over three rounds the correct answer sits in each
            // position in turn.
            selected[right] = true;

            new GestionErreur(labels, noms, selected);
            // Advancing the main looper 100 ms lets posted or delayed updates run before texts and
            // colours are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            for (int i = 0; i < 3; i++) {
                assertEquals(labels[i], noms[i].getText().toString());
                assertEquals(i == right ? Color.BLUE : Color.RED, noms[i].getCurrentTextColor());
            }
        }
    }
}
