/*
 * Shows the saved custom paths as a list and lets the user add or delete them. Each custom path is
 * one file in a per-app directory on /sdcard: the file name is the entry's title and its contents
 * are the path. init lists that directory into two parallel lists that CustomPathsArrayAdapter
 * shows as rows with a delete button. addNewCustomPath opens a dialog whose path field can be
 * filled by a file manager broadcast, writes a new file and calls init again. All state sits in
 * static fields, and onCreate fills ACTIVITY, CONTEXT and mIntentFilter, which the adapter and the
 * dialog read.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import com.cynetor.perappmodes.IntentServices.CustomPathService;
import com.cynetor.perappmodeslib.R;

@SuppressLint("ValidFragment") public class PerAppModesCustomPaths extends Fragment
{

    /**
     * Static, so every instance and the static methods share them; a constructor sets them and
     * onCreate fills only the ones still null.
     */
    static Activity ACTIVITY = null;
    static Context CONTEXT = null;
    static ArrayAdapter<String> mAdapter;
    static TextView mEmpty;
    static TextView mEmptyInfo;
    /**
     * Zero means no row layout was passed in, and init then falls back to
     * R.layout.list_view_layout.
     */
    private static int mLayoutId = 0;

    /**
     * At most one receiver is kept registered: addNewCustomPath unregisters the previous one
     * before it registers a new one, and onDestroy unregisters it and sets it to null.
     */
    private static BroadcastReceiver mReceiver;
    private static IntentFilter mIntentFilter;

    /**
     * Parallel lists filled by init: index i holds the file name and the contents of the same
     * file.
     */
    private static List<String> mFileName;
    private static List<String> mFilePath;

    public PerAppModesCustomPaths()
    {
    }

    /**
     * Extra constructors are why ValidFragment is suppressed; when the system recreates the
     * fragment it uses the no-argument one, and onCreate then takes the host activity.
     */
    public PerAppModesCustomPaths(Activity activity, Context ctx)
    {
        ACTIVITY = activity;
        CONTEXT = ctx;
    }

    public PerAppModesCustomPaths(Activity activity, Context ctx, int layoutId)
    {
        ACTIVITY = activity;
        CONTEXT = ctx;
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.general_fragment_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (ACTIVITY == null) ACTIVITY = getActivity();
        if (CONTEXT == null) CONTEXT = getActivity().getApplicationContext();

        // addNewCustomPath registers its receiver with this filter, so onCreate has to run before
        // the dialog is opened.
        mIntentFilter = new IntentFilter(CustomPathService.CUSTOM_PATH);
    }

    /**
     * Does nothing when the activity has no list_view, for example before the fragment's layout is
     * attached. Otherwise it re-reads the whole directory on every call, so it serves both for the
     * first load and for the refresh after an add.
     */
    public static void init(Activity activity, Context ctx)
    {
        ListView mListView = (ListView) activity.findViewById(R.id.list_view);

        if (mListView != null)
        {
            // The package com.cynetor.kernel gives
            // /sdcard/franco.kernel_updater/per-app_custom_paths/, and any other package gives
            // /sdcard/per-app_modes/per-app_custom_paths/. The same rule is repeated for delete
            // and add and must stay in step.
            File customPath = new File(String.format("/sdcard/%s/per-app_custom_paths/", (ACTIVITY
                    .getPackageName().equals("com.cynetor.kernel")) ? "franco.kernel_updater"
                            : "per-app_modes"));

            // Creating the directory on first use lets listFiles return an empty array rather than
            // null; a null result is still checked below.
            if (!customPath.exists())
            {
                customPath.mkdirs();
            }

            File[] customPathFiles = customPath.listFiles();

            // The empty views are shown first and hidden again below when the directory has at
            // least one file; with 2 files both end up hidden and the list gets 2 rows.
            mEmpty = (TextView) ACTIVITY.findViewById(R.id.empty_view);
            mEmptyInfo = (TextView) ACTIVITY.findViewById(R.id.empty_view_info);
            mEmpty.setText(ctx.getString(R.string.no_custom_paths_msg));
            mEmpty.setVisibility(View.VISIBLE);
            mEmptyInfo.setText(ctx.getString(R.string.extra_view_info));
            mEmptyInfo.setVisibility(View.VISIBLE);

            if (customPathFiles != null && customPathFiles.length > 0)
            {
                if (mEmpty.getVisibility() == View.VISIBLE) mEmpty.setVisibility(View.GONE);
                if (mEmptyInfo.getVisibility() == View.VISIBLE) mEmptyInfo.setVisibility(View.GONE);

                mFileName = new ArrayList<String>();
                mFilePath = new ArrayList<String>();

                for (int i = 0; i < customPathFiles.length; i++)
                {
                    mFileName.add(customPathFiles[i].getName());
                    // The summary is what Utils.read returns for the file; addNewCustomPath writes
                    // the chosen path as the file's contents.
                    mFilePath.add(Utils.read(customPathFiles[i].getAbsolutePath()));
                }

                mAdapter = new CustomPathsArrayAdapter((mLayoutId == 0) ? R.layout.list_view_layout
                        : mLayoutId, mFileName, mFilePath);
                mListView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * The base ArrayAdapter holds the titles and mPaths holds the matching paths, so a row's title
     * and summary come from the same index.
     */
    static class CustomPathsArrayAdapter extends ArrayAdapter<String>
    {
        List<String> mTitles;

        private final int rowResourceId;
        private List<String> mPaths;

        public CustomPathsArrayAdapter(int textViewResourceId, List<String> objects,
                List<String> paths)
        {
            // ArrayAdapter keeps this same list object, so removing an item through the adapter
            // also shrinks mTitles.
            super(CONTEXT, textViewResourceId, objects);

            rowResourceId = textViewResourceId;
            mTitles = objects;
            mPaths = paths;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent)
        {
            // Inflate the view
            View row = LayoutInflater.from(CONTEXT).inflate(rowResourceId, parent, false);

            TextView title = (TextView) row.findViewById(R.id.title);
            title.setText(mTitles.get(position));

            TextView summary = (TextView) row.findViewById(R.id.summary);
            summary.setText(mPaths.get(position));

            // The row layout must contain title, summary and delete_button, or these lookups
            // return null.
            ImageView delete = (ImageView) row.findViewById(R.id.delete_button);

            delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String destination = String.format("/sdcard/%s/per-app_custom_paths/",
                            (ACTIVITY.getPackageName().equals("com.cynetor.kernel"))
                                    ? "franco.kernel_updater" : "per-app_modes");
                    // The file is found by its title, which is its name in the directory.
                    new File(destination + mTitles.get(position)).delete();

                    // Removes the first entry equal to this title, and the path at the same
                    // position so the two lists stay parallel. File names are unique within one
                    // directory.
                    mPaths.remove(position);
                    mAdapter.remove(mAdapter.getItem(position));
                    mAdapter.notifyDataSetChanged();

                    // The directory is listed again after the delete; when no file remains, the
                    // empty views are shown as init does for an empty directory.
                    if (new File(destination).listFiles().length <= 0)
                    {
                        mEmpty = (TextView) ACTIVITY.findViewById(R.id.empty_view);
                        mEmptyInfo = (TextView) ACTIVITY.findViewById(R.id.empty_view_info);
                        mEmpty.setText(CONTEXT.getString(R.string.no_custom_paths_msg));
                        mEmpty.setVisibility(View.VISIBLE);
                        mEmptyInfo.setText(CONTEXT.getString(R.string.extra_view_info));
                        mEmptyInfo.setVisibility(View.VISIBLE);
                    }
                }
            });
            return row;
        }
    }

    /**
     * Toasts use ctx, while the broadcast receiver and the file manager use the static CONTEXT and
     * ACTIVITY. Nothing is written until the add button passes both checks.
     */
    public static void addNewCustomPath(Activity activity, Context ctx)
    {

        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_new_custom_path);

        // These locals hide the static lists of the same names; the listeners below capture them.
        EditText mFileName = (EditText) mDialog.findViewById(R.id.file_name_edit_text);
        EditText mFilePath = (EditText) mDialog.findViewById(R.id.file_path_edit_text);

        // The file manager reports its pick as a local broadcast with a "path" extra, which fills
        // the path field. The receiver of an earlier dialog is unregistered first.
        if (mReceiver != null) LocalBroadcastManager.getInstance(CONTEXT).unregisterReceiver(mReceiver);
        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String path = intent.getStringExtra("path");
                // Each pick from the file manager replaces the whole text of the path field.
                mFilePath.setText(path);
            }
        };
        LocalBroadcastManager.getInstance(CONTEXT).registerReceiver(mReceiver, mIntentFilter);

        mFilePath.setClickable(true);
        mFilePath.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bundle args = new Bundle();
                // The file manager starts browsing at the root directory.
                args.putString("pwd", "/");

                FragmentManager fragmentManager = ACTIVITY.getFragmentManager();

                FileManager fileManager = new FileManager(ACTIVITY, CONTEXT);
                fileManager.setArguments(args);
                // The file manager is kept across configuration changes, so a rotation doesn't
                // close the picker.
                fileManager.setRetainInstance(true);
                fileManager.show(fragmentManager, "file_manager");
            }
        });

        Button mFireItUp = (Button) mDialog.findViewById(R.id.add_custom_path);

        mFireItUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is closed before the checks, so after an error toast the user has to
                // open it again.
                mDialog.dismiss();
                String name = mFileName.getText().toString();
                String path = mFilePath.getText().toString();

                // Only an empty field fails this check; a name made only of spaces passes. A path
                // that doesn't exist fails the next check.
                if (name.equals("") || path.equals(""))
                {
                    Toast.makeText(ctx, "One of the fields its empty", Toast.LENGTH_SHORT).show();
                }
                else if (!new File(path).exists())
                {
                    Toast
                            .makeText(ctx,
                                    "The file doesn't exist, please review your path for correctness",
                                    Toast.LENGTH_SHORT)
                            .show();
                }
                else
                {
                    String destination = String.format("/sdcard/%s/per-app_custom_paths/",
                            (activity.getPackageName().equals("com.cynetor.kernel"))
                                    ? "franco.kernel_updater" : "per-app_modes");

                    if(!new File(destination).exists()) {
                        new File(destination).mkdirs();
                    }
                    
                    try
                    {
                        // The entered name becomes the file name, so adding a name that already
                        // exists overwrites that entry's path.
                        FileUtils.writeStringToFile(new File(destination + name), path, "UTF-8");
                    }
                    catch (IOException e)
                    {
                        Toast.makeText(ctx, "The custom path couldn't be saved", Toast.LENGTH_SHORT).show();
                        // Returning here skips the refresh, so the list stays as it was.
                        return;
                    }
                    try
                    {
                        // A 50 ms pause on the UI thread before the directory is re-read; an
                        // interrupt is ignored and init still runs.
                        Thread.sleep(50);
                    }
                    catch (Exception e)
                    {
                    }

                    // Rebuilds the list from the directory, so the new file shows up as a row.
                    init(ACTIVITY, CONTEXT);
                }
            }
        });

        mDialog.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is rebuilt every time the fragment resumes, which also picks up files changed
        // while it was paused.
        init(ACTIVITY, CONTEXT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This runs before ACTIVITY is cleared, so a dialog opened later registers a fresh
        // receiver.
        LocalBroadcastManager.getInstance(CONTEXT).unregisterReceiver(mReceiver);
        mReceiver = null;
        // Static, so it is cleared here: the next onCreate takes the new host activity.
        ACTIVITY = null;
    }
}
