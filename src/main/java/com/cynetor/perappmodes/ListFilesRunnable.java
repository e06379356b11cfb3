package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;

import com.cynetor.resources.LayoutResources;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The listing is sorted and wrapped in an adapter off the main thread, and only the view update is
 * posted to the main looper (the list view may not exist yet while this runs).
 */
class ListFilesRunnable implements Runnable {

    final ListFilesTask listFilesTask;

    ListFilesRunnable(ListFilesTask listFilesTask) {
        super();
        this.listFilesTask = listFilesTask;
    }

    @Override
    public void run() {
        // The lists are this listing's own, so two listings that overlap don't fill the same ones.
        ArrayList<String> fileNames = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        // Each output line of ls becomes a File.
        for (String s : FileManagerDialog.entryPaths) {
            files.add(new File(s));
        }

        // The comparator checks each entry on disk, which is one reason this runs off the main
        // thread.
        Collections.sort(files, new FileComparator());

        for (File file : files) {
            // Only names are kept, and the adapter rebuilds paths as currentPath + name. An entry
            // equal to the current directory is left out.
            if (!file.getAbsolutePath().equals(FileManagerDialog.currentPath)) {
                fileNames.add(file.getName());
            }
        }

        FileListAdapter fileListAdapter = new FileListAdapter(FileManagerDialog.context,
                LayoutResources.file_manager_rows_layout, fileNames);
        ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(fileListAdapter);
        new Handler(Looper.getMainLooper()).post(new UiUpdateRunnable(this, animationAdapter));
    }

}
