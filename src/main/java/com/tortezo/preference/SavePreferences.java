/*
 * Writes single values to the app's default SharedPreferences, the same store LoadPreferences
 * reads. Each call opens its own editor and uses commit, which writes synchronously before
 * returning; the boolean that commit returns is ignored.
 */
package com.tortezo.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavePreferences {

    Context context;

    public SavePreferences(Context context)
    {
        this.context = context;
    }

    public void saveInt(String key, int value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt(key, value);
        preferencesEditor.commit();
    }

    public void saveString(String key, String value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putString(key, value);
        preferencesEditor.commit();
    }

    public void saveBoolean(String key, boolean value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(key, value);
        preferencesEditor.commit();
    }

    /**
     * Does the same as saveInt: same store, same key handling.
     */
    public void storeInt(String key, int value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt(key, value);
        preferencesEditor.commit();
    }

    /**
     * Does the same as saveBoolean: same store, same key handling.
     */
    public void storeBoolean(String key, boolean value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean(key, value);
        preferencesEditor.commit();
    }
}
