/*
 * Runs on the main thread to show a finished listing: binds the animation adapter to the shared
 * list view, sets it as the list's adapter, and titles the dialog with the current path.
 */
package com.cynetor.perappmodes;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

class UiUpdateRunnable implements Runnable {

    final ListFilesRunnable listFilesRunnable;

    private final ScaleInAnimationAdapter adapter;

    UiUpdateRunnable(ListFilesRunnable listFilesRunnable, ScaleInAnimationAdapter adapter) {
        super();
        this.listFilesRunnable = listFilesRunnable;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.setAbsListView(FileManagerDialog.fileListView);
        FileManagerDialog.fileListView.setAdapter(adapter);
        FileManagerDialog.dialog.setTitle(FileManagerDialog.currentPath);
    }

}
