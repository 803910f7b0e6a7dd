package com.pritetix.mushaf.general.business;

import p5.c_2;

/**
 * Passed to MobileAds at start-up. Its callback takes no action.
 */
public final class AdsInitListener implements c_2 {
	public AdsInitListener() {
	}

	@Override
	public final void a() {
	}
}
