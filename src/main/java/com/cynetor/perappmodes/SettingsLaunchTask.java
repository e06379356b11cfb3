package com.cynetor.perappmodes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * Runs after the 250 ms delay: opens Settings with the slide animation, then sets the action bar
 * title to the settings title.
 */
class SettingsLaunchTask implements Runnable {
    final SmallListClickListener listener;

    private final Bundle bundle;
    private final Intent[] intents;

    SettingsLaunchTask(SmallListClickListener listener, Intent[] intents, Bundle bundle) {
        this.listener = listener;
        this.intents = intents;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        ContextCompat.startActivities(
                listener.fragment.getActivity(),
                intents,
                bundle);
        listener.fragment.getActionBar2().setTitle(
                listener.fragment.getString(R.string.settings_title));
    }
}
