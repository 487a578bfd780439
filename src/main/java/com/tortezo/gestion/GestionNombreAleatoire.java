/*
 * Draws random indices for a quiz round. The constructor picks one index below max, moved onto an
 * entry equal to "-" when one is found. pickPair and pickPairExcluding then draw two more distinct
 * indices that avoid it. Each of these draws also sets a variant from 0 to 2. getPair returns null
 * until one of the pick methods has run.
 */
package com.tortezo.gestion;

import java.util.Random;

public class GestionNombreAleatoire {
	private int nombre;
	private Random nombreAleatoire = new Random();
	private int[] numrandom;
	private int variante;
	
	//Génerer un nombre aléatoire
	public GestionNombreAleatoire(int max, String[] nomAnimaux) {
		this.variante = nombreAleatoire.nextInt(3);
		
		boolean test = false;
		try
		{
			this.nombre = nombreAleatoire.nextInt(max);
		}catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			this.nombre = nombreAleatoire.nextInt(max);
		}
		// Example: with entries a, -, b, - and a draw of 2, the downward scan passes b, which sets
		// test, and stops at 1. The upward scan from 2 then moves on to 3. A draw already on "-"
		// stays put. With no "-" anywhere, the raw draw is kept.
		for(int i=nombre; i>=0; i--)
		{
			if(nomAnimaux[i].equals("-"))
			{
				this.nombre=i;
				break;
			}else
			{
				test = true;
			}
		}
		if(test)
		{
			for(int i=nombre+1; i<max; i++)
			{
				if(nomAnimaux[i].equals("-"))
				{
					this.nombre=i;
					break;
				}
			}
		}
	}

	public int getSelectedIndex() {
		return this.nombre;
	}

	/**
	 * Redraws until the two indices differ from each other and from the constructor's index, so
	 * max must be at least 3 or the loop never ends.
	 */
	public void pickPair(int max)
	{
		Random randPaire = new Random();
		numrandom = new int[2];
		this.variante = randPaire.nextInt(3);
		do
		{
			try
			{
				numrandom[0] = randPaire.nextInt(max);
				numrandom[1]= randPaire.nextInt(max);
			}catch(IllegalArgumentException e)
			{
				e.printStackTrace();
				numrandom[0] = randPaire.nextInt(max);
				numrandom[1] = randPaire.nextInt(max);
			}	
		} while (numrandom[0] == numrandom[1] || numrandom[0] == this.nombre || numrandom[1] == nombre);
	}
	
	/**
	 * Also rejects both indices of previous, so the new pair shares no index with the last one.
	 * With three excluded values, max must be at least 5 for the loop to finish.
	 */
	public void pickPairExcluding(int[] previous, int max)
	{
		Random randPaire = new Random();
		numrandom = new int[2];
		this.variante = randPaire.nextInt(3);
		do 
		{
			try
			{
				numrandom[0] = randPaire.nextInt(max);
				numrandom[1] = randPaire.nextInt(max);
			}catch(IllegalArgumentException e)
			{
				e.printStackTrace();
				numrandom[0] = randPaire.nextInt(max);
				numrandom[1] = randPaire.nextInt(max);
			}
		} while (numrandom[0] == previous[0] || numrandom[0] == previous[1]|| numrandom[1] == previous[0]|| numrandom[1] == previous[1]|| numrandom[0] == numrandom[1] || numrandom[0] == this.nombre || numrandom[1] == nombre);
	}
	
	public int getVariant()
	{
		return this.variante;
	}
	
	public int[] getPair()
	{
		return this.numrandom;
	}
}
