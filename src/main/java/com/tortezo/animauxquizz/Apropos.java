/*
 * Shows a screen of three buttons drawn in a font loaded from assets. onCreate sets each button's
 * font and makes this activity the click listener for all three. onClick picks a store details
 * page from the clicked button's id and opens it with an ACTION_VIEW intent.
 */
package com.tortezo.animauxquizz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Apropos extends Activity implements OnClickListener {
	private Button btnLecture;
	private Button btnThisApp;
	private Button btnGeo;
	private Typeface typeface;
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{ 
		case R.id.btnGeo:
			
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.example.geothegame"));
			// NO_HISTORY drops the store page from the back stack once it is left, and
			// NEW_DOCUMENT opens it as its own entry in recents.
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			startActivity(i);
			break;
			
		case R.id.btnLecture:
			Intent j = new Intent(Intent.ACTION_VIEW);
			j.setData(Uri.parse("market://details?id=com.example.lecture"));
			j.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			startActivity(j);
			break;
		case R.id.btnThisApp:
			// Built from the running package name, so the link always points at this app's own
			// listing.
			String packageApp = getPackageName();
			Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details"
					+ "?id=" + packageApp));
			k.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			startActivity(k);	
			
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apropos);
		
		// The font file must exist in assets under exactly this name, or loading throws here at
		// startup.
		this.typeface = Typeface.createFromAsset(getAssets(),"BorisBlackBloxxDirty.ttf");
		
		this.btnLecture = findViewById(R.id.btnLecture);
		this.btnThisApp = findViewById(R.id.btnThisApp);
		this.btnGeo = findViewById(R.id.btnGeo);
		
		btnLecture.setTypeface(typeface);
		btnThisApp.setTypeface(typeface);
		btnGeo.setTypeface(typeface);

		
		btnLecture.setOnClickListener(this);
		btnThisApp.setOnClickListener(this);
		btnGeo.setOnClickListener(this);
		
		
	}

	
	
}
