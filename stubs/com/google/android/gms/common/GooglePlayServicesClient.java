/*
 * Stand-in for the connection callbacks of Google Play services' old GooglePlayServicesClient,
 * which no served play-services version holds beside GoogleApiClient. Nothing calls them here.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
