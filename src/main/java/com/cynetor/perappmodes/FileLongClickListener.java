/*
 * On a long press of a directory row, closes the dialog and starts CustomPathService with the
 * directory's full path as data and the "zip_download_path" extra set to true; long presses on
 * files do nothing.
 */
package com.cynetor.perappmodes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetor.perappmodes.IntentServices.CustomPathService;

class FileLongClickListener implements View.OnLongClickListener {

    final FileListAdapter fileListAdapter;

    private final boolean isDirectory;
    private final int position;

    FileLongClickListener(FileListAdapter fileListAdapter, boolean isDir, int pos) {
        super();
        this.fileListAdapter = fileListAdapter;
        isDirectory = isDir;
        position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        if (isDirectory) {
            FileManagerDialog.dialog.dismiss();
            FileManagerDialog.serviceIntent = new Intent(FileManagerDialog.context, CustomPathService.class);
            FileManagerDialog.serviceIntent.setData(Uri.parse(FileManagerDialog.currentPath + fileListAdapter.fileNames.get(position)));
            FileManagerDialog.serviceIntent.putExtra("zip_download_path", true);
            FileManagerDialog.activity.startService(FileManagerDialog.serviceIntent);
        }
        // Returning false reports the long press as unconsumed, so the view's click handling is
        // not suppressed.
        return false;
    }
}
