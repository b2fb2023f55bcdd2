// Stand-in for the AdClient SDK's interstitial (not served here): no network; a load marks the ad
// loaded and tells the listeners, a show tells them it closed, and clears it.
package com.adclient.android.sdk.view;

import android.content.Context;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.ParamsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdClientInterstitial extends AbstractAdClientView {
    private final List<ClientAdListener> listeners = new ArrayList<>();
    private boolean loaded;

    public AdClientInterstitial(Context context) {
    }

    public void setConfiguration(HashMap<ParamsType, Object> configuration) {
    }

    public void addClientAdListener(ClientAdListener listener) {
        listeners.add(listener);
    }

    public void load() {
        loaded = true;
        for (ClientAdListener listener : listeners) {
            listener.onReceivedAd(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        for (ClientAdListener listener : listeners) {
            listener.onClosedAd(this);
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loaded = false;
    }
}
