/*
 * Stores in Main.rooted what RootTools.isAccessGiven returns, then posts RootCheckCallback to the
 * main looper so the dialog step runs on the UI thread.
 */
package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;

class RootCheckTask implements Runnable {
    final Main activity;

    RootCheckTask(Main activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rooted = com.stericson.RootTools.RootTools.isAccessGiven();
        new Handler(Looper.getMainLooper()).post(
                new RootCheckCallback(this));
    }
}
