/*
 * Submits a score to a Google Play Games leaderboard whose id is kept in a string resource named
 * after the leaderboard. The connection callbacks are empty, so connecting apiClient is left to
 * whoever created it.
 */
package com.tortezo.score;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GestionScoreEnLigne implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
    private GoogleApiClient apiClient;

    private Context context;

    public GestionScoreEnLigne(Context context, GoogleApiClient apiClient)
    {
        this.apiClient = apiClient;
        this.context = context;
    }

    public void submitScore(long score, String leaderboardName)
    {
        // For "felin" this gives "leaderboard_felin", looked up by name at runtime; getIdentifier
        // returns 0 if no string resource has that name.
        String leaderboardId = "leaderboard_"+leaderboardName;

        int leaderboard = context.getResources().getIdentifier(leaderboardId, "string", context.getPackageName());

        // When the client is not connected, the score is dropped without any message.
        if(apiClient.isConnected()){
            Toast.makeText(context, context.getString(2131230833), Toast.LENGTH_LONG).show();
            Games.Leaderboards.submitScore(apiClient, context.getString(leaderboard), score);
        }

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
}
