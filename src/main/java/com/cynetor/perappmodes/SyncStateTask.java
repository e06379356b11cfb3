/*
 * Posted by setUp so the toggle's syncState runs after the drawer layout's queued work, matching
 * the indicator to the drawer.
 */
package com.cynetor.perappmodes;

class SyncStateTask implements Runnable {
    final NavigationDrawerFragment fragment;

    SyncStateTask(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
