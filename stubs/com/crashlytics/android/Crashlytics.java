// Stand-in for the Crashlytics crash reporting service (not served by a registry): reports
// nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

    /**
     * Empty here, whereas Crashlytics starts crash reporting.
     */
    public static void start(Context context) {
    }
}
