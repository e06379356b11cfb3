/*
 * Handles a tap on a file manager row. A directory is entered by appending its name to the shared
 * current path and relisting. A file closes the dialog and starts CustomPathService with the
 * file's full path as the intent data. The row's kind and position are fixed when the listener is
 * made, so each bound row gets a fresh listener.
 */
package com.cynetor.perappmodes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetor.perappmodes.IntentServices.CustomPathService;

import java.io.File;

class FileClickListener implements View.OnClickListener {

    final FileListAdapter fileListAdapter;

    private final boolean isDirectory;

    private final int position;

    FileClickListener(FileListAdapter fileListAdapter, boolean isDir, int pos) {
        super();
        this.fileListAdapter = fileListAdapter;
        isDirectory = isDir;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (isDirectory) {
            FileManagerDialog.currentPath += fileListAdapter.fileNames.get(position);
            // Keeps a trailing slash so later names can be appended directly, e.g. "/sdcard/" plus
            // "Music" becomes "/sdcard/Music/".
            FileManagerDialog.currentPath = (FileManagerDialog.currentPath.endsWith("/")
                    ? FileManagerDialog.currentPath : (FileManagerDialog.currentPath + "/"));
            // Clears the old rows before the new listing arrives from its posted update.
            FileManagerDialog.fileListView.removeAllViewsInLayout();
            FileManagerDialog.listFiles();
        } else {
            FileManagerDialog.instance.dismissAllowingStateLoss();
            // An unreadable file gets mode 0666 through su before the service is pointed at it.
            // The path is quoted because names may hold spaces or quotes.
            if (!new File(FileManagerDialog.currentPath + fileListAdapter.fileNames.get(position)).canRead())
                Utils.simpleCmd("chmod 0666 "
                        + FileManagerDialog.shellQuote(FileManagerDialog.currentPath + fileListAdapter.fileNames.get(position)));
            FileManagerDialog.serviceIntent = new Intent(FileManagerDialog.context, CustomPathService.class);
            FileManagerDialog.serviceIntent.setData(Uri.parse(FileManagerDialog.currentPath + fileListAdapter.fileNames.get(position)));
            FileManagerDialog.activity.startService(FileManagerDialog.serviceIntent);
        }

    }

}
