package com.cynetor.perappmodes;

import com.listview.adapters.wrappers.base.WrappedListAdapter;

/**
 * Runs on the main thread, the only place the list view and dialog title are changed.
 */
class UiUpdateRunnable implements Runnable {

    final ListFilesRunnable listFilesRunnable;

    private final WrappedListAdapter adapter;

    UiUpdateRunnable(ListFilesRunnable pathscanrunnable, WrappedListAdapter alphainadapter) {
        super();
        listFilesRunnable = pathscanrunnable;
        adapter = alphainadapter;
    }

    @Override
    public void run() {
        FileManagerDialog.fileListView.setAdapter(adapter);
        // The title shows the directory that was just listed.
        FileManagerDialog.dialog.setTitle(FileManagerDialog.currentPath);
    }

}
