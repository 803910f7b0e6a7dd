/*
 * Records in MyApplication.currentActivity the most recent activity to pass through any lifecycle
 * callback. It also shows an ad each time an activity other than QuranDisplayActivity starts.
 */
package com.pritetix.mushaf.general.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;


import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import ads.ActivityAdHelper;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		MyApplication.currentActivity = activity;
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		// The field is also set on destroy, so it can point at an activity that has just been
		// destroyed.
		MyApplication.currentActivity = activity;
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		MyApplication.currentActivity = activity;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		MyApplication.currentActivity = activity;
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		MyApplication.currentActivity = activity;
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		MyApplication.currentActivity = activity;

		if (activity instanceof QuranDisplayActivity) {
			return;
		}

		// The helper is created once, from the first non-display activity to start, and is then
		// shared through StaticObjects for all later starts.
		if (StaticObjects.adHelper == null) {
			StaticObjects.adHelper = new ActivityAdHelper(activity);
		}

		StaticObjects.adHelper.show(activity);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		MyApplication.currentActivity = activity;
	}
}
