/*
 * Application entry point that enables MultiDex, starts the mobile ads SDK and applies the locale.
 * It also installs the activity tracker and listens for screen-on and screen-off broadcasts.
 */
package com.pritetix.mushaf.general.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.ads.MobileAds;
import com.pritetix.mushaf.admob.ScreenReceiver;

import locale.LocaleHelper;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
	public ScreenReceiver screenReceiver;
	/**
	 * Written by ActivityTracker on every activity lifecycle callback.
	 */
	public static Activity currentActivity;

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		MobileAds.initialize(this, new AdsInitListener());
		LocaleHelper.applyLocale(getBaseContext());
		registerActivityLifecycleCallbacks(new ActivityTracker());

		screenReceiver = new ScreenReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
		// The same receiver is registered under a second filter, so it gets both screen-on and
		// screen-off broadcasts.
		filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public final void onTerminate() {
		super.onTerminate();
		unregisterReceiver(screenReceiver);
	}
}
