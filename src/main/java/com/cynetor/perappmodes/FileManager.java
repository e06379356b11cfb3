/*
 * Shows a dialog that browses directories through shell listings and hands a chosen path to
 * CustomPathService. Nearly all state is static, so the current directory, list view, dialog and
 * host activity are shared by every instance and by the adapter's listeners. onCreate reads the
 * starting directory from the "pwd" argument and starts the first listing. refreshFileList runs
 * ls, sorts the result off the main thread and posts a new adapter to the list view. Tapping a
 * folder extends mPwd and lists again, and the back view trims one component. Tapping a file or
 * long-pressing a folder dismisses the dialog and starts the service.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.perappmodes.IntentServices.CustomPathService;
import com.cynetor.perappmodeslib.R;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The argument-taking constructors store the activity and context in static fields instead of
 * fragment arguments; the annotation silences lint's check for fragments with non-default
 * constructors.
 */
@SuppressLint("ValidFragment")
public class FileManager extends DialogFragment {

    /**
     * Current directory. Entry names are appended to it directly, so after entering a folder it
     * ends with "/": "/sdcard/" + "Music" gives "/sdcard/Music/".
     */
    static String mPwd;
    static List<String> stdout;
    static Activity ACTIVITY = null;
    static Context CONTEXT = null;
    /**
     * Zero means R.layout.dialog_file_manager is used. Only the three-argument constructor sets
     * it, and being static it carries over to later instances.
     */
    private static int mLayoutId = 0;
    static Intent mIntentService;
    static DialogFragment mThis;
    static Dialog mDialog;
    static ListView mListView;

    /**
     * Leaves the static fields as they were; onCreateView fills ACTIVITY, CONTEXT and mThis from
     * the attached activity when they are still null.
     */
    public FileManager() {
    }

    public FileManager(Activity activity, Context ctx) {
        ACTIVITY = activity;
        CONTEXT = ctx;
        mThis = this;
    }

    public FileManager(Activity activity, Context ctx, int layout_id) {
        ACTIVITY = activity;
        CONTEXT = ctx;
        mThis = this;
        mLayoutId = layout_id;
    }

    private static View mBackView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(mLayoutId == 0 ? R.layout.dialog_file_manager : mLayoutId, container);

        mBackView = v.findViewById(R.id.back);

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At "/" there is no parent, so the press is ignored. Otherwise the last name and
                // the separator before it are cut: "/a/b/" has name "b", so 5 - 1 - 1 = 3 keeps
                // "/a/", and "/a/" becomes "/".
                if (!mPwd.equals("/")) {
                    String dirName = new File(mPwd).getName();
                    mPwd = mPwd.substring(0, mPwd.length() - dirName.length() - 1);
                    refreshFileList();
                }
            }
        });

        mListView = (ListView) v.findViewById(R.id.file_manager_list_view);

        // Only fields that are still null are filled, so values given to a constructor take
        // precedence.
        if (ACTIVITY == null)
            ACTIVITY = getActivity();

        if (CONTEXT == null)
            CONTEXT = getActivity().getApplicationContext();

        if (mThis == null)
            mThis = this;

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "pwd" string argument is required, since refreshFileList calls methods on mPwd.
        mPwd = getArguments().getString("pwd");
        refreshFileList();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept statically so the listing callback can retitle it and the row listeners can dismiss
        // it.
        mDialog = super.onCreateDialog(savedInstanceState);

        return mDialog;
    }

    // Wraps a path in single quotes so the shell takes it literally
    private static String shellQuote(String path) {
        // An embedded quote closes, escapes and reopens the quoting: it's becomes 'it'\''s'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    static void refreshFileList() {
        new Utils.Cmd(0, "ls -d " + (mPwd.endsWith("/") ? shellQuote(mPwd) + "*" : shellQuote(mPwd) + "/*")) {
            @Override
            public void commandCompleted(int id, int exitcode) {
                stdout = getOutput();
                // Sorting stats every entry, so it runs on a new thread; views are only touched in
                // the main-looper post below. The lists are this listing's own, so two listings
                // that overlap don't fill the same ones.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> files = new ArrayList<>();
                        List<File> fileList = new ArrayList<>();

                        for (String file : stdout) {
                            fileList.add(new File(file));
                        }

                        Collections.sort(fileList, new DirectoriesComparator());

                        for (File file : fileList) {
                            // Drops any entry whose absolute path equals the current directory
                            // string and keeps only the bare name, which getView joins back onto
                            // mPwd.
                            if (!file.getAbsolutePath().equals(mPwd))
                                files.add(file.getName());
                        }

                        ArrayAdapter<String> mAdapter = new FileManagerArrayAdapter(CONTEXT, R.layout.file_manager_rows_layout, files);

                        final ScaleInAnimationAdapter mListViewAnimatorAdapter = new ScaleInAnimationAdapter(mAdapter);
                        // The animation adapter is bound to the list view here but installed on it
                        // only in the main-thread post.
                        mListViewAnimatorAdapter.setAbsListView(mListView);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mListView.setAdapter(mListViewAnimatorAdapter);
                                mDialog.setTitle(mPwd);
                            }
                        });
                    }
                }).start();
            }
        }.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the host activity's action bar subtitle, so ACTIVITY must be set and have an
        // action bar.
        ACTIVITY.getActionBar().setSubtitle(null);
    }

    /**
     * Orders directories before files and otherwise by name ignoring case: folder "b", file
     * "A.txt" and folder "a" sort as a, b, A.txt. Each comparison queries the file system through
     * isDirectory.
     */
    static class DirectoriesComparator implements Comparator<File> {

        @Override
        public int compare(File file1, File file2) {
            if (file1.isDirectory() && !file2.isDirectory()) {
                return -1;
            } else if (!file1.isDirectory() && file2.isDirectory()) {
                return 1;
            }

            return file1.getName().compareToIgnoreCase(file2.getName());
        }
    }

    static class FileManagerArrayAdapter extends ArrayAdapter<String> {

        private final int rowResourceId;
        private Context ctx;
        List<String> mFiles;

        public FileManagerArrayAdapter(Context context, int textViewResourceId, List<String> files) {
            super(context, textViewResourceId, files);
            rowResourceId = textViewResourceId;
            ctx = context;
            mFiles = files;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View row = convertView;

            if (row == null) {
                row = LayoutInflater.from(ctx).inflate(rowResourceId, parent, false);
            }

            // The path is built by plain concatenation, so it names the entry only while mPwd ends
            // with "/".
            final boolean isDir = new File(mPwd + mFiles.get(position)).isDirectory();

            TextView title = (TextView) row.findViewById(R.id.title);
            title.setText(mFiles.get(position));
            ImageView mIcon = (ImageView) row.findViewById(R.id.icon);
            mIcon.setImageResource(isDir ? R.drawable.folder : R.drawable.file);

            View actionsContainer = row.findViewById(R.id.action_view);
            actionsContainer.setLongClickable(true);
            actionsContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-press acts only on folders, sending the folder path to
                    // CustomPathService with the "zip_download_path" flag set. Returning false
                    // reports the long press as not handled.
                    if (isDir) {
                        mDialog.dismiss();
                        mIntentService = new Intent(CONTEXT, CustomPathService.class);
                        mIntentService.setData(Uri.parse(mPwd + mFiles.get(position)));
                        mIntentService.putExtra("zip_download_path", true);
                        ACTIVITY.startService(mIntentService);
                    }
                    return false;
                }
            });

            actionsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDir) {
                        // Enters the folder while keeping the trailing slash: "/sdcard/" + "DCIM"
                        // becomes "/sdcard/DCIM/". Old rows are removed before the new listing
                        // arrives.
                        mPwd += mFiles.get(position);
                        mPwd = mPwd.endsWith("/") ? mPwd : mPwd + "/";
                        mListView.removeAllViewsInLayout();
                        refreshFileList();
                    } else {
                        mThis.dismissAllowingStateLoss();
                        // When the file can't be read, its mode is set to 0666 through the shell
                        // before the service gets the path; quoting keeps spaces and quotes in the
                        // name intact.
                        if (!new File(mPwd + mFiles.get(position)).canRead())
                            Utils.simpleCmd("chmod 0666 " + shellQuote(mPwd + mFiles.get(position)));
                        mIntentService = new Intent(CONTEXT, CustomPathService.class);
                        mIntentService.setData(Uri.parse(mPwd + mFiles.get(position)));
                        ACTIVITY.startService(mIntentService);
                    }
                }
            });

            return row;
        }
    }

}
