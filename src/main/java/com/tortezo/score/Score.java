/*
 * Score menu screen built on BaseGameActivity for the Play Games connection. One button opens the
 * local score tabs in MainScore. The other shows all online leaderboards when apiClient is
 * connected, or else opens Reglage and shows a toast. The leaderboard screen and Reglage are both
 * started with request code 1, so onActivityResult handles a cancel from either one the same way.
 */
package com.tortezo.score;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.tortezo.animauxquizz.MainActivity;
import com.tortezo.gestion.Reglage;

public class Score extends BaseGameActivity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    private final int defaultMode = 1;

    private Typeface typeface;

    GoogleApiClient apiClient;

    /**
     * Does nothing when isSignedIn is false, even if the click handler found the client connected.
     */
    public void showLeaderboards()
    {
        if(isSignedIn()){
            Intent i = Games.Leaderboards.getAllLeaderboardsIntent(getApiClient());
            startActivityForResult(i, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled result for request code 1 sends the user back to MainActivity.
        if(requestCode == 1 && resultCode == RESULT_CANCELED){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903068);

        // Fetched once here; the online button checks isConnected on it at each click.
        apiClient = getApiClient();

        // Font loaded from assets once and applied to both buttons at the end.
        typeface = Typeface.createFromAsset(getAssets(), "BorisBlackBloxxDirty.ttf");

        Button scoreLocal = findViewById(2131296362);
        scoreLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainScore.class);
                startActivity(intent);
            }
        });

        Button scoreEnLigne = findViewById(2131296363);
        scoreEnLigne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(apiClient.isConnected()) {
                    showLeaderboards();
                }else{
                    Intent i = new Intent(getApplicationContext(), Reglage.class);
                    startActivityForResult(i, 1);
                    Toast.makeText(getApplicationContext(), getString(2131230822), Toast.LENGTH_LONG).show();
                }
            }
        });

        scoreEnLigne.setTypeface(typeface);
        scoreLocal.setTypeface(typeface);

    }
}
