/*
 * Moves the file manager up one directory by trimming the last name off the shared current path,
 * then relisting.
 */
package com.cynetor.perappmodes;

import android.view.View;

import java.io.File;

class BackClickListener implements View.OnClickListener {

    final FileManagerDialog fileManagerDialog;

    BackClickListener(FileManagerDialog fileManagerDialog) {
        super();
        this.fileManagerDialog = fileManagerDialog;
    }

    @Override
    public void onClick(View v) {
        if (!FileManagerDialog.currentPath.equals("/")) {
            File f = new File(FileManagerDialog.currentPath);
            String dirName = f.getName();
            // Cuts the name and one separator: "/sdcard/Music/" gives "Music", dropping 6
            // characters to leave "/sdcard/".
            FileManagerDialog.currentPath = FileManagerDialog.currentPath.substring(0,
                    FileManagerDialog.currentPath.length() - dirName.length() - 1);
            FileManagerDialog.listFiles();
        }
    }
}
