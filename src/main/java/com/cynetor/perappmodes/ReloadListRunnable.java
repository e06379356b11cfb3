/*
 * Main-thread step posted by LoadSystemAppsRunnable; it reaches the page through its owner,
 * reloads entries first, then tells the adapter the data changed.
 */
package com.cynetor.perappmodes;

class ReloadListRunnable implements Runnable {
    final LoadSystemAppsRunnable owner;

    ReloadListRunnable(LoadSystemAppsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.reloadEntries();
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
