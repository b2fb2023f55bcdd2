// Stand-in for the AdClient SDK's base of its ads (not served here).
package com.adclient.android.sdk.view;

public abstract class AbstractAdClientView {
}
