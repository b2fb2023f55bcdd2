// Stand-in for the AdClient SDK's configuration keys (not served here).
package com.adclient.android.sdk.type;

public enum ParamsType {
    AD_PLACEMENT_KEY, ADTYPE, AD_SERVER_URL, VIEW_BACKGROUND, TEXT_ALIGN, REFRESH_INTERVAL, CUSTOM
}
