/*
 * Loads the app list, including system apps only when the "system_apps" preference is true, then
 * posts the list refresh to the main thread.
 */
package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;

class LoadAppsRunnable implements Runnable {
    final AppModesPage fragment;

    LoadAppsRunnable(AppModesPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadAppList(AppModesPage.prefs.getBoolean("system_apps", false));
        new Handler(Looper.getMainLooper()).post(new ReloadAppsRunnable(this));
    }
}
