package com.tortezo.gestion;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Maps each line of an asset list to a drawable resource id.
 */
public class NomDesFichiers extends ContextWrapper{
	//On réserve une position dans la mémoire pour chaque variables ci dessous
	private int[] cheminImage;
	
	public NomDesFichiers(String extension, String prefix, int position, Context context) {
		super(context);
		try {
			//Permet de charge le fichier texte dans la mémoire interne
			InputStream inp = getAssets().open(prefix+"/"+extension+".txt");
			//On lit les bytes du flux de caractères lu préalablement avec InputStreamReader
			InputStreamReader reader = new InputStreamReader(inp);
			BufferedReader buff = new BufferedReader(reader);
			// position is the number of lines read. A missing line or name gives id 0, and on an
			// IOException the array can stay null or partly filled.
			cheminImage = new int[position];
			for(int i=0; i<position; i++)
			{
				//On lit la ligne suivante
				cheminImage[i] = getResources().getIdentifier(buff.readLine(), "drawable", getPackageName());
			}
			buff.close();
			inp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
		public int[] getDrawableIds() {
		return cheminImage;
	}
}
