/*
 * Receiver the fragment registers for the edit-mode-start broadcast; it shows the fragment's
 * options menu when the "enable" extra is true and hides it otherwise, including when the extra is
 * absent.
 */
package com.cynetor.perappmodes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ModeChangeReceiver extends BroadcastReceiver {
    final NavigationDrawerFragment fragment;

    ModeChangeReceiver(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("enable", false)) {
            fragment.setHasOptionsMenu(true);
        } else {
            fragment.setHasOptionsMenu(false);
        }
    }
}
