/*
 * Starts SplashScreen and polls the application's started-activity queue every 50 ms for up to 5
 * s, because the switch to the menu is not expected at once. It then expects MainActivity to be
 * next and the splash to be finishing. Finally it builds the menu from that same intent, draws its
 * decor view into a bitmap and writes the result as a PNG file.
 */
package com.tortezo.animauxquizz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher opens the main menu, whose picture is saved as target/main-menu.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashScreenTest {

    @Test
    public void startOpensTheMainMenu() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = null;
        // If nothing is started within 5000 ms, next stays null and the class-name check below
        // throws a NullPointerException.
        for (int waited = 0; next == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        View menu = Robolectric.buildActivity(MainActivity.class, next).setup().get()
                .getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        menu.draw(new Canvas(picture));
        // The relative path resolves against the working directory; FileOutputStream throws if the
        // target folder does not exist there.
        try (FileOutputStream png = new FileOutputStream("target/main-menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
