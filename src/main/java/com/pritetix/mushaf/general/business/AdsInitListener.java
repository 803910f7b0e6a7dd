/*
 * Completion callback passed to MobileAds.initialize; it ignores the initialization status, so
 * nothing waits on it or reacts to it.
 */
package com.pritetix.mushaf.general.business;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
	public AdsInitListener() {
	}

	@Override
	public final void onInitializationComplete(InitializationStatus status) {
	}
}
