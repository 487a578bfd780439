package com.tortezo.gestion;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Classe Java permettant de remplir un tableau String[] avec le contenu des fichiers textes présents
 * dans les dossiers de l'application
 */
public class TableauTailleRemplissage extends ContextWrapper {

	private String[] lines;
	private String lang;
	private int size;

	/**
	 *
	 * @param folderName Le nom du dossier où se situe le fichier
	 * @param theme Le nom du fichier texte qui contient le contenu, le nom n'est pas avec l'extension .txt
	 * @param context Le contexte dans lequel s'exécute la méthode
	 */
	public TableauTailleRemplissage(String folderName, String theme, Context context) {
		super(context);

        // Only fr, ar and es have their own asset folders chosen here. Every other device language
        // falls back to "en", so an "en" folder must exist for each theme.
        Locale l = Locale.getDefault();
        if (l.getLanguage().equals("fr"))
		{
             lang = "fr";
        }

        else if (l.getLanguage().equals("ar"))
		{
			lang = "ar";
        }

        else if (l.getLanguage().equals("es"))
		{
			lang = "es";
		}
        else
        {
             lang = "en";
        }

		// The file is read twice: the first pass counts lines to size the array, the second fills
		// it. If either open fails, lines stays null and size stays 0.
		try {
			//Récupération du resource manager
			AssetManager assetManager = getAssets();

			//Récupérer le chemin du fichier avec le nom du fichier texte
			InputStream inputStream = assetManager.open(folderName + "/" + lang + "/" + theme + ".txt");


			//Initialisation du buffer avec un InputStreamReader
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			String line = "";
			List<String> liste = new ArrayList<String>();

			//Compter les lignes du fichier
			while (line != null) {

				line = bufferedReader.readLine();
				if(line != null) liste.add(line);
        
				// Regarder le caractère suivant sans le consommer, pour ne pas perdre une ligne vide
				bufferedReader.mark(1);
				if(bufferedReader.read() == -1)
				{
					break;	
				}
				else
				{
					bufferedReader.reset();
					continue;
				}
				
			}


			// The array length and size both come from the first pass, so getLines().length and
			// getLineCount() agree whenever the first pass completes.
			lines = new String[liste.size()];
			size = liste.size();

			//Fermer le flux
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();

			// A fresh stream is opened because the first reader was already consumed and closed.
			InputStream inputStream2 = assetManager.open(folderName + "/" + lang + "/" + theme + ".txt");


			//Nouveau buffer reader
			BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream2));

			//Remplir le tableau ligne par ligne
			for (int i=0; i < lines.length; i++) {


				// Reads exactly as many lines as the first pass counted. If the file has fewer
				// lines, the remaining slots receive null from readLine.
				lines[i] = bufferedReader2.readLine();

			}


			//Fermer le flux
			bufferedReader2.close();
			inputStream2.close();


		} catch (IOException e) {
			e.printStackTrace();
		}



	}

	/**
	 * @return Le contenu du fichier séparé par ligne 
	 */
	public String[] getLines() {
		return lines;
	}

	/**
	 * @return Le nombre de lignes dans le fichier
	 */
	public int getLineCount() {
		return size;
	}
}
