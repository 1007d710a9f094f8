/*
 * Stand-in for the mobile ads SDK's listener (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
