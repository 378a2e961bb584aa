// Stand-in for the AdMob SDK (an ad service is not rebuilt): why an ad failed.
package com.google.android.gms.ads;

/**
 * Has no code, message, domain or cause here, unlike AdMob's AdError.
 */
public class AdError {
}
