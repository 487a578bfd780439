/*
 * Appends one game result to a file in the app's private storage as soon as it is constructed. The
 * record is five lines tagged +1 to +5: the pseudo from LoadPreferences, the label passed as
 * continent, the points, the time string and today's date as dd-MM-yyyy.
 */
package com.tortezo.enregistrer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;

import com.tortezo.preference.LoadPreferences;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat") 
public class EnregistrementLocal extends ContextWrapper {

	public EnregistrementLocal(String nomFichier, String continent, int points, String temps, Context context) {
	super(context);
	String pseudo = new LoadPreferences(context).getPseudo();
	Calendar cal;
	cal = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	String enregistrement= "+1"+pseudo+"\n+2"+continent+
			"\n+3"+points+"\n+4"+temps+"\n+5"+sdf.format(cal.getTime())+"\n";
	
	FileOutputStream outputStream;
		try {
			// MODE_APPEND keeps the existing content, so each construction adds one record; open
			// and write errors are only printed.
			outputStream = openFileOutput(nomFichier, Context.MODE_APPEND);
			outputStream.write(enregistrement.getBytes());
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
