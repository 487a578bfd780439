/*
 * Sets up one quiz round: puts the name at arrayString[position] in the question TextView and
 * three flag drawables in the image slots. The matching flag goes in slot answerSlot, and the
 * flags at order[0] and order[1] go in the next two slots, going round from it. For each slot it
 * records the shown name in labels and whether that slot is the correct one in selected, which
 * callers read afterwards through the getters. Every animation goes through animateView, which
 * plays it only while the Animation preference is on.
 */
package com.tortezo.image_manager;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortezo.preference.LoadPreferences;

/**
 * Builds one round of the "one country, three flags" question: the flag for position goes in slot
 * answerSlot, the two flags named by order fill the other two slots.
 */
public class ImageUnPaysTroisDrapeau {

    /**
     * Loaded from animation resources once per instance in the constructor: one in/out pair for
     * each image slot plus a pair for the question text.
     */
    private Animation slideOutView0, slideInView2, slideOutView2, slideInView0, slideInView1, slideOutView1, textOut, textIn;

    private Context context;

    /**
     * selected[i] is true only for the slot holding the correct flag; exactly one is true for
     * answerSlot 0, 1 or 2, none otherwise.
     */
    private boolean[] selected;

    /**
     * labels[i] is the arrayString entry whose flag is shown in images[i], so the correct slot's
     * label equals the question text.
     */
    private String[] labels;

    // answerSlot indique l'emplacement (0, 1 ou 2) qui reçoit la bonne réponse
    public ImageUnPaysTroisDrapeau(int answerSlot, TextView question, ImageView[] images, int[] flags, int position, String[] arrayString,
                                   int[] order, Context context){

        // Needs at least three views in images and at least two entries in order, and position,
        // order[0] and order[1] must all be valid indexes into both flags and arrayString;
        // otherwise the matching case throws an ArrayIndexOutOfBoundsException.
        this.context=context;
        selected = new boolean[3];
        labels = new String[3];

        slideOutView0    = AnimationUtils.loadAnimation(context, 2130968596);
        slideInView2     = AnimationUtils.loadAnimation(context, 2130968601);
        slideOutView2    = AnimationUtils.loadAnimation(context, 2130968595);
        slideInView0     = AnimationUtils.loadAnimation(context, 2130968599);
        slideInView1     = AnimationUtils.loadAnimation(context, 2130968602);
        slideOutView1    = AnimationUtils.loadAnimation(context, 2130968597);

        textOut = AnimationUtils.loadAnimation(context, 2130968586);
        textIn  = AnimationUtils.loadAnimation(context, 2130968587);

        // Any answerSlot other than 0, 1 or 2 leaves the images untouched, labels all null and
        // selected all false.
        switch(answerSlot){

            // Slot 0 correct: slot 1 gets order[0] and slot 2 gets order[1].
            case 0:

                animateView(question, textIn);
                question.setText(arrayString[position]);
                animateView(question, textOut);
                animateView(images[0], slideInView0);
                images[0].setImageDrawable(context.getResources().getDrawable(flags[position]));
                animateView(images[0], slideInView0);
                labels[0] = arrayString[position];

                animateView(images[0], slideOutView0);
                animateView(images[1], slideInView1);
                images[1].setImageDrawable(context.getResources().getDrawable(flags[order[0]]));
                animateView(images[1], slideOutView1);
                labels[1] = arrayString[order[0]];

                animateView(images[2], slideInView2);
                images[2].setImageDrawable(context.getResources().getDrawable(flags[order[1]]));
                animateView(images[2], slideOutView2);
                labels[2] = arrayString[order[1]];

                selected[0] = true;
                selected[1] = false;
                selected[2] = false;

                break;

            // Slot 1 correct: slot 2 gets order[0], then it wraps round so slot 0 gets order[1].
            // E.g. answerSlot 1 with order {4, 7} shows flags[4] in slot 2 and flags[7] in slot 0.
            case 1:

                animateView(question, textIn);
                question.setText(arrayString[position]);
                animateView(question, textOut);

                animateView(images[1], slideInView1);
                images[1].setImageDrawable(context.getResources().getDrawable(flags[position]));
                animateView(images[1], slideOutView1);
                labels[1] = arrayString[position];

                animateView(images[2], slideInView2);
                images[2].setImageDrawable(context.getResources().getDrawable(flags[order[0]]));
                animateView(images[2], slideOutView2);
                labels[2] = arrayString[order[0]];

                animateView(images[0], slideInView0);
                images[0].setImageDrawable(context.getResources().getDrawable(flags[order[1]]));
                animateView(images[0], slideOutView0);
                labels[0] = arrayString[order[1]];

                selected[0] = false;
                selected[1] = true;
                selected[2] = false;

                break;

            // Slot 2 correct: it wraps to slot 0 for order[0] and slot 1 for order[1].
            case 2:

                animateView(question, textIn);
                question.setText(arrayString[position]);
                animateView(question, textOut);

                animateView(images[2], slideInView2);
                images[2].setImageDrawable(context.getResources().getDrawable(flags[position]));
                animateView(images[2], slideOutView2);
                labels[2] = arrayString[position];

                animateView(images[0], slideInView0);
                images[0].setImageDrawable(context.getResources().getDrawable(flags[order[0]]));
                animateView(images[0], slideOutView0);
                labels[0] = arrayString[order[0]];

                animateView(images[1], slideInView1);
                images[1].setImageDrawable(context.getResources().getDrawable(flags[order[1]]));
                animateView(images[1], slideOutView1);
                labels[1] = arrayString[order[1]];

                selected[0] = false;
                selected[1] = false;
                selected[2] = true;

                break;

            default:

                break;
        }
    }

    void animateView(View view, Animation anim){

        // A new LoadPreferences on each call rereads the Animation flag, default true; the String
        // argument only selects the overload that loads it. With animations off, the drawables and
        // text are still set, just without motion.
        LoadPreferences loadPreferences = new LoadPreferences(context, "nothing");

        if(loadPreferences.isAnimation())
            view.startAnimation(anim);
    }

    public boolean isSelected(int index) {
        return selected[index];
    }

    /**
     * Returns the internal array itself, not a copy, and getSelected does the same.
     */
    public String[] getLabels() {
        return labels;
    }

    public boolean[] getSelected()
    {
        return selected;
    }

}
