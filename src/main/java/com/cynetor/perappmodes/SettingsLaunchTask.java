package com.cynetor.perappmodes;

import android.content.Intent;
import android.os.Bundle;

/**
 * Runs after the 250 ms delay: opens Settings in Main's container, then sets the action bar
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
        // Settings is a PreferenceFragment, so it is shown in Main's container.
        listener.fragment.getFragmentManager().beginTransaction()
                .replace(R.id.container, new Settings()).commit();
        listener.fragment.getActionBar().setTitle(
                listener.fragment.getString(R.string.settings_title));
    }
}
