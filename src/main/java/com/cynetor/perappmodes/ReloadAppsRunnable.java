/*
 * Runs on the main thread after LoadAppsRunnable loads the list, calling reloadEntries before
 * notifying the adapter so the redraw sees the new entries.
 */
package com.cynetor.perappmodes;

class ReloadAppsRunnable implements Runnable {
    final LoadAppsRunnable owner;

    ReloadAppsRunnable(LoadAppsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.reloadEntries();
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
