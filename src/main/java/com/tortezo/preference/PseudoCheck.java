/*
 * Validates a pseudo typed in an EditText and, when it is acceptable, saves it under the "Pseudo"
 * key that LoadPreferences reads. Every outcome shows one toast and clears the field.
 */
package com.tortezo.preference;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

public class PseudoCheck {

    private SavePreferences savePreferences;
    private Context context;

    public PseudoCheck(Context context)
    {
        this.context=context;
        savePreferences = new SavePreferences(context);
    }

    public void checkPseudo(EditText editText, String hint, String emptyMessage, String spaceMessage, String savedMessage)
    {
        if(editText.getText().toString().equals("")){
            Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
            editText.setText("");
            editText.setHint(hint);
        }else if(editText.getText().toString().startsWith(" ")){
            Toast.makeText(context, spaceMessage, Toast.LENGTH_SHORT).show();
            editText.setText("");
            editText.setHint(hint);
        }else{
            savePreferences.saveString("Pseudo", editText.getText().toString());
            // The saved name becomes the hint, so it stays visible after the field is cleared
            // below.
            editText.setHint(editText.getText().toString());
            Toast.makeText(context, savedMessage+" "+editText.getText().toString(), Toast.LENGTH_SHORT).show();
            editText.setText("");
        }
    }
}
