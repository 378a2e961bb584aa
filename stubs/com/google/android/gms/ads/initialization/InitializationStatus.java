// Stand-in for the AdMob SDK (an ad service is not rebuilt): the state after initialisation.
package com.google.android.gms.ads.initialization;

/**
 * It has no members, unlike the AdMob interface, which offers getAdapterStatusMap.
 */
public interface InitializationStatus {
}
