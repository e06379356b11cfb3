package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;

/**
 * Reads the system_apps preference on each run, so a changed setting applies at the next load.
 */
class LoadSystemAppsRunnable implements Runnable {
    final AppModesPage fragment;

    LoadSystemAppsRunnable(AppModesPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Builds the app list here, then refreshes the list on the main thread
        fragment.loadAppList(AppModesPage.prefs.getBoolean("system_apps", false));
        new Handler(Looper.getMainLooper()).post(new ReloadListRunnable(this));
    }
}
