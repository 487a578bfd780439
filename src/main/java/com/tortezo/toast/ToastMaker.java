package com.tortezo.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortezo.animauxquizz.R;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class ToastMaker extends Toast {
	private Activity activity;
	private Typeface typeface;
	
	public ToastMaker(Context context, Activity applicationContext) {
		super(context);
		this.activity=applicationContext;
	}
	
	/**
	 * Display a message in a custom long toast at the top of the screen
	 * 
	 * @param message - the message to display
	 * @param period - vertical offset of the toast from the top
	 */
	public void showMessage(String message, int period){
		LayoutInflater inflater = activity.getLayoutInflater();
		// A null parent is passed because the toast takes the layout as its own root view.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView textView = layout.findViewById(R.id.msg);
		textView.setText(message);
		// Arabic locales get a font with Arabic glyphs, and every other language gets the default
		// display font.
		if(Locale.getDefault().getLanguage().equals("ar")){
			typeface= Typeface.createFromAsset( activity.getAssets(), "ArabicRiyadh.ttf");
		}else{
			typeface=Typeface.createFromAsset( activity.getAssets(), "BorisBlackBloxxDirty.ttf");
		}
		textView.setTypeface(typeface);
		// The application context lets the toast outlive the activity while it is on screen.
		Toast toast = new Toast(activity.getApplicationContext());
		// Anchored to the top with no horizontal shift; period is the offset down from the top
		// edge.
		toast.setGravity(Gravity.TOP,0,period);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
	}
}
