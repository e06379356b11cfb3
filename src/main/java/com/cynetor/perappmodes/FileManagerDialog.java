/*
 * Dialog fragment that browses directories through a shell listing. Its state lives in static
 * fields shared by every instance and read and written by the row and back listeners, the listing
 * task and the UI runnable. onCreate takes the starting directory from the "pwd" argument and
 * starts a listing before any view exists. The result is shown later on the main thread, after
 * onCreateView has set the list view.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;

import java.util.List;

@SuppressLint("ValidFragment")
public class FileManagerDialog extends DialogFragment {

    static List<String> entryPaths;
    static String currentPath;
    static ListView fileListView;
    static DialogFragment instance;
    static Dialog dialog;

    static Intent serviceIntent;
    static Activity activity = null;
    static Context context = null;

    private static int layoutRes = 0;
    private static View backButton;

    /**
     * Used when the framework recreates the fragment; onCreateView then fills activity, context
     * and instance from the host.
     */
    public FileManagerDialog() {}

    public FileManagerDialog(Activity activity, Context context) {
        FileManagerDialog.activity = activity;
        FileManagerDialog.context = context;
        instance = this;
    }

    static void listFiles() {
        // Lists every match of the path glob with full paths, e.g. "/sdcard/" gives ls -d
        // '/sdcard/'*; the star stays outside the quotes so the shell expands it.
        String path = "ls -d " + (currentPath.endsWith("/") ?
                shellQuote(currentPath) + "*" : shellQuote(currentPath + "/") + "*");
        new ListFilesTask(0, path).run();
    }

    /** Wraps a path in single quotes so the shell takes it literally. */
    static String shellQuote(String path) {
        // Each quote becomes close, escaped quote, reopen: it's becomes 'it'\''s'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPath = getArguments().getString("pwd");
        listFiles();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View dialogView = inflater.inflate(layoutRes == 0 ?
                LayoutResources.dialog_file_manager : layoutRes, container);
        backButton = dialogView.findViewById(IdResources.back);
        backButton.setOnClickListener(new BackClickListener(this));
        fileListView = (ListView) dialogView.findViewById(IdResources.file_manager_list_view);

        if (activity == null) activity = getActivity();
        if (context == null) context = getActivity().getApplicationContext();
        if (instance == null) instance = this;

        return dialogView;
    }

    @Override
    public void onPause() {
        super.onPause();
        activity.getActionBar().setSubtitle(null);
    }

}
