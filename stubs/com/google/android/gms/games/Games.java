/*
 * Stand-in for Play Games' entry point (play-services-games is not served by a registry here).
 * No games server is reached: a submitted score is only logged, and the leaderboards screen is an
 * intent that no app of this device answers.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    public static final class LeaderboardsApi {

        /**
         * Accepts an unconnected apiClient; Play Games throws instead.
         */
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            Log.i("Games", "submitScore " + leaderboardId + " " + score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.stand_in.LEADERBOARDS");
        }
    }
}
