/*
 * Saves the pseudo "Sam", then creates two EnregistrementLocal objects for the felin file and
 * expects that file to hold both records in order. Each record is five lines prefixed +1 to +5:
 * pseudo, second argument, count, time string and today's date as dd-MM-yyyy.
 */
package com.tortezo.enregistrer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tortezo.preference.SavePreferences;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnregistrementLocalTest {

    @Test
    public void appendsAFiveLineRecordWithThePseudoAndTheDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new SavePreferences(context).saveString("Pseudo", "Sam");

        // Constructing the object is what writes; the second record is appended after the first,
        // not written over it.
        new EnregistrementLocal("felin", "ofelin", 5, "1:2:3", context);
        new EnregistrementLocal("felin", "felin", 0, "0:4:5", context);

        String day = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals("+1Sam\n+2ofelin\n+35\n+41:2:3\n+5" + day + "\n+1Sam\n+2felin\n+30\n+40:4:5\n+5" + day + "\n",
                new String(Files.readAllBytes(context.getFileStreamPath("felin").toPath())));
    }
}
