/*
 * Runs on the main thread after RootCheckTask and asks Main to show its no-root dialog.
 */
package com.cynetor.perappmodes;

class RootCheckCallback implements Runnable {
    final RootCheckTask task;

    RootCheckCallback(RootCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showNoRootDialog();
    }
}
