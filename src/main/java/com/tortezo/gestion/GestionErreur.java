/*
 * After a 100 ms delay on its Handler, fills three text views with their strings and colours them
 * by the first flag set in currentBoolArray, checked in the order 0, 1, 2. The view whose index
 * matches that flag turns blue and the other two turn red. All three arrays need at least three
 * entries. When no flag is set, nothing changes.
 */
package com.tortezo.gestion;

import android.graphics.Color;
import android.os.Handler;
import android.widget.TextView;

public class GestionErreur extends Thread {
	int couleur = Color.BLUE;
	private Handler myHandler = new Handler();
	private Runnable runnableCouleurs;
	
	public GestionErreur(String[] currentString, TextView[] currentTextView, boolean[] currentBoolArray) {
		
		// runnableCouleurs is still null here, so this first post carries no runnable.
		myHandler.post(runnableCouleurs);
		runnableCouleurs = new Runnable() {
		      public void run() {
		    	  //Gestion de la bonne réponse 
		    	  if(currentBoolArray[0])
		    	  {
		    		  // Flag 0: view 0 stays blue, then couleur switches to red at view 1 and
		    		  // stays red for view 2.
		    		  for(int i=0; i<3; i++)
		    		  {
		    			  if(i==1)
			    		  {
			    			  couleur = Color.RED;
			    		  }
		    			  	currentTextView[i].setText(currentString[i]);
		    			  	currentTextView[i].setTextColor(couleur);
		    		  }
		    		//gestion de la mauvaise réponse --> pas de requestFocus
		    	  }else if(currentBoolArray[1])
		    	  {
		    		  int h=1;
		    		  // Flag 1: view 1 is coloured blue while h is 1. At view 2, h is 2, so
		    		  // couleur turns red for view 2 and then for view 0 before the break.
		    		  for(int i=1; i<3; i++)
		    		  {
		    			  currentTextView[i].setText(currentString[i]);
		    			  if(h==2)
				    		{
		    				  	couleur = Color.RED;
				    			currentTextView[i].setTextColor(couleur);
				    		}
		    			  
		    			  if(i==2)
		    			  {
		    				  currentTextView[0].setText(currentString[0]);
		    				  currentTextView[0].setTextColor(couleur);
		    				  break;
		    			  }
		    			  currentTextView[i].setTextColor(couleur);
		    			  h++;
		    		  }
		    		//gestion du temps écoulé
		    	  }else if(currentBoolArray[2])
		    	  {
		    		  // Flag 2 walks backwards: view 2 is blue, then views 1 and 0 are red.
		    		  for(int i=2; i>=0; i--)
		    		  {
		    			  if(i==1)
			    		  {
			    			  couleur = Color.RED;
			    		  }
		    			  currentTextView[i].setText(currentString[i]);
		    			  currentTextView[i].setTextColor(couleur);
		    		  }
		    	  }
		    	  // couleur is a field shared across passes, so it goes back to blue once the
		    	  // colouring is done.
		    	  couleur = Color.BLUE;
		      }
		    };
		    myHandler.postDelayed(runnableCouleurs, 100); 
		 }
	}
