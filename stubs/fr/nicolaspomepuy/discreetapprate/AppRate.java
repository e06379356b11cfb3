// Stand-in for the DiscreetAppRate rating prompt (not served by a registry): shows no prompt.
package fr.nicolaspomepuy.discreetapprate;

import android.app.Activity;

public class AppRate {

    public static AppRate with(Activity activity, boolean translucentStatus,
                               boolean translucentNavigation, int topMargin) {
        return new AppRate();
    }

    /**
     * Never shows a prompt, unlike the library.
     */
    public void checkAndShow() {
    }
}
