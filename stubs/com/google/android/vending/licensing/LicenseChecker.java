// Stand-in for the Play licensing library's LicenseChecker (not served by a registry). There is
// no licence server here, so every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    /** Always answers "not licensed". */
    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        // Answers at once without contacting Google Play, unlike the library.
        callback.dontAllow(0);
    }

    public synchronized void onDestroy() {
    }
}
