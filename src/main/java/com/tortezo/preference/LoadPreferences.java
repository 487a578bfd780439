/*
 * Reads settings from the app's default SharedPreferences into fields. Each constructor loads only
 * its own subset, so a getter whose field was not loaded returns the Java default (0, null or
 * false). getNote and getConnection are the exceptions: they reread storage on every call.
 */
package com.tortezo.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LoadPreferences {
    private Context context;
    private int secondsTimer, heartCount, connection, note;
    private String timerShape;
    private boolean animation;
    private String pseudo;
    private boolean sound;

    /**
     * Loads timer seconds, timer shape, pseudo, hearts and connection; animation and sound stay
     * false with this constructor.
     */
    public LoadPreferences(Context context){

        this.context = context;

        loadTimerSeconds();
        loadTimerShape();
        loadPseudo();
        loadHearts();
        loadConnection();
    }

    /**
     * The int argument only picks this overload, which loads just the Sound flag, default true.
     */
    public LoadPreferences(Context context, int d){
        this.context = context;
        loadSound();
    }

    /**
     * The String argument only picks this overload, as animateView's "nothing" does; it loads just
     * the Animation flag, default true.
     */
    public LoadPreferences(Context context, String s)
    {
        this.context = context;
        loadAnimation();
    }

    private void loadConnection()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        connection = preferences.getInt("CONNECTION", 0);
    }

    private void loadTimerSeconds(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        secondsTimer    = prefs.getInt("Seconde_Minuteur", 10);
    }
    private void loadNote(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        note    = prefs.getInt("NOTE", 0 );
    }
    private void loadTimerShape(){

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        timerShape    = prefs.getString("Shape_Minuteur", "Seconds");
    }

    private void loadAnimation(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        animation    = prefs.getBoolean("Animation", true);
    }

    private void loadSound(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        sound    = prefs.getBoolean("Sound", true);
    }

    private void loadPseudo()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // "You" is returned when no pseudo was ever saved; PseudoCheck writes this same key.
        pseudo = prefs.getString("Pseudo", "You");
    }

    private void loadHearts(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        heartCount    = prefs.getInt("Nombre_coeur", 10);
    }

    public int getSecondsTimer() {
        return secondsTimer;
    }


    public String getTimerShape() { return timerShape; }

    /**
     * Reads NOTE on each call, default 0, so it sees values saved after this object was built.
     */
    public int getNote() {
        loadNote();
        return note; }

    public boolean isAnimation() {return animation;}


    public String getPseudo() {return pseudo;}

    public int getHeartCount() {return heartCount;}

    public boolean isSound() {return sound;}

    public int getConnection() {
        loadConnection();
        return connection;}
}
