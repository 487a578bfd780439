/*
 * Shows a splash layout, then a background thread waits 100 ms, starts MainActivity and closes
 * this screen.
 */
package com.tortezo.animauxquizz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		
		Thread splash = new Thread(){
			public void run(){
				try {
					sleep(100);
					Intent mainActivity = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(mainActivity);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finally{
					// In finally so the splash closes even if the sleep is interrupted.
					finish();
				}
			};
		};
		splash.start();
	}

	
}
