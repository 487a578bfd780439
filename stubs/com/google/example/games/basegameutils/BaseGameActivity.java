/*
 * Stand-in for the Play Games sign-in helper's BaseGameActivity (BaseGameUtils is not served by a
 * registry). No Google service is reached: signing in succeeds at once, the state is kept in this
 * app's preferences so that it holds across activities, and each activity is told it when it
 * starts, as the helper does. The client it hands out is connected while the user is signed in.
 */
package com.google.example.games.basegameutils;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public abstract class BaseGameActivity extends FragmentActivity {

    private GoogleApiClient apiClient;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public GoogleApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new SignInClient(getSharedPreferences("basegameutils", MODE_PRIVATE));
        }
        return apiClient;
    }

    public boolean isSignedIn() {
        return getApiClient().isConnected();
    }

    public void beginUserInitiatedSignIn() {
        getApiClient().connect();
        onSignInSucceeded();
    }

    public void signOut() {
        getApiClient().disconnect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isSignedIn()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    private static class SignInClient extends GoogleApiClient {
        private final SharedPreferences state;

        SignInClient(SharedPreferences state) {
            this.state = state;
        }

        @Override public void connect() { state.edit().putBoolean("signed_in", true).commit(); }
        @Override public void disconnect() { state.edit().putBoolean("signed_in", false).commit(); }
        @Override public boolean isConnected() { return state.getBoolean("signed_in", false); }
        @Override public void reconnect() { connect(); }
        @Override public boolean isConnecting() { return false; }
        /**
         * hasConnectedApi gives false even while isConnected is true, and blockingConnect returns
         * null, unlike a real GoogleApiClient, which reports the APIs it is connected with and
         * returns a ConnectionResult.
         */
        @Override public boolean hasConnectedApi(Api<?> api) { return false; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return null; }
        @Override public ConnectionResult blockingConnect() { connect(); return null; }
        @Override public ConnectionResult blockingConnect(long timeout, TimeUnit unit) { return blockingConnect(); }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        /**
         * Registered connection callbacks and failure listeners are dropped and never called,
         * whereas a real client calls them as its connection changes.
         */
        @Override public void registerConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) { return false; }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return false; }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }
}
