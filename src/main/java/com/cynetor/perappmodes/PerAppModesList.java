/*
 * Lists the per-app modes returned by Utils.getPerAppModes in sorted order, with an edit and a
 * delete button on each row. Edit puts PerAppModesCreation for that mode into the content frame
 * and, 100 ms later, starts EditModeService with enable set to false. Delete removes the mode's
 * shared prefs XML and every file in dir whose text is the mode name. The static backup and load
 * methods copy mode XML files between the shared prefs directory and a save directory. The state
 * is static: the constructors set ACTIVITY, CONTEXT, dir and contentFrame, and onCreate fills
 * ACTIVITY and CONTEXT when they are null.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

import com.cynetor.perappmodes.IntentServices.EditModeService;
import com.cynetor.perappmodeslib.R;

@SuppressLint("ValidFragment") public class PerAppModesList extends Fragment
{

    static Activity ACTIVITY;
    static Context CONTEXT;
    static ArrayAdapter<String> mAdapter;
    static TextView mEmpty;
    /**
     * Directory read on delete; any file in it whose text equals the deleted mode's name is
     * removed too.
     */
    static String dir;
    private static int mLayoutId = 0;
    /**
     * Id of the container that the edit button replaces with PerAppModesCreation.
     */
    static int contentFrame;

    private static List<String> mFileName;
    private static List<String> modes;

    static Intent mIntentService;

    public PerAppModesList()
    {
    }

    public PerAppModesList(Activity activity, Context ctx, String directory, int frame)
    {
        ACTIVITY = activity;
        CONTEXT = ctx;
        dir = directory;
        contentFrame = frame;
    }

    public PerAppModesList(Activity activity, Context ctx, String directory, int frame, int layoutId)
    {
        ACTIVITY = activity;
        CONTEXT = ctx;
        dir = directory;
        contentFrame = frame;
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
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Static, so it is cleared here: the next onCreate takes the new host activity.
        ACTIVITY = null;
    }

    /**
     * Does nothing when there is no list_view. Otherwise it sets a new adapter when modes exist
     * and shows the empty view when there are none.
     */
    public static void init(Activity activity, Context ctx)
    {

        ListView mListView = (ListView) activity.findViewById(R.id.list_view);

        if (mListView != null)
        {

            modes = Utils.getPerAppModes(activity);

            if (modes.size() > 0)
            {
                // The modes are copied before sorting, so the list from Utils keeps its order; for
                // example [b, a] is shown as a, b.
                mFileName = new ArrayList<String>();

                for (int i = 0; i < modes.size(); i++)
                {
                    mFileName.add(modes.get(i));
                }
                Collections.sort(mFileName);

                mAdapter = new PerAppModesListArrayAdapter((mLayoutId == 0) ? R.layout.list_view_layout
                        : mLayoutId, mFileName);
                mListView.setAdapter(mAdapter);
            }
            else
            {
                mEmpty = (TextView) ACTIVITY.findViewById(R.id.empty_view);
                mEmpty.setText(ctx.getString(R.string.per_app_modes_list_msg));
                mEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    static class PerAppModesListArrayAdapter extends ArrayAdapter<String>
    {
        private final int rowResourceId;
        private List<String> mTitles;

        public PerAppModesListArrayAdapter(int textViewResourceId, List<String> objects)
        {
            super(CONTEXT, textViewResourceId, objects);

            rowResourceId = textViewResourceId;
            mTitles = objects;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent)
        {
            // Inflate the view
            View row = LayoutInflater.from(CONTEXT).inflate(rowResourceId, parent, false);

            TextView title = (TextView) row.findViewById(R.id.title);
            title.setText(mTitles.get(position));

            final ImageView edit = (ImageView) row.findViewById(R.id.edit_button);
            edit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The name is read from the adapter when the button is clicked, so it matches
                    // the row's current position.
                    String value = mAdapter.getItem(position);
                    Bundle args = new Bundle();
                    args.putString("mode_name", value);

                    Fragment fragment = new PerAppModesCreation(ACTIVITY, CONTEXT);
                    fragment.setArguments(args);

                    // Added to the back stack, so Back returns to this list and onResume then
                    // reloads it.
                    ACTIVITY.getFragmentManager().beginTransaction()
                            .replace(contentFrame, fragment, "PerAppModesListEdit")
                            .addToBackStack("PerAppModesListEdit").commit();

                    // Runs 100 ms later on the UI thread, after the transaction has been
                    // committed, and tells EditModeService that enable is false.
                    edit.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mIntentService = new Intent(CONTEXT, EditModeService.class);
                            mIntentService.putExtra("enable", false);
                            CONTEXT.startService(mIntentService);
                        }
                    }, 100);
                }
            });

            ImageView delete = (ImageView) row.findViewById(R.id.delete_button);

            delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The mode's own settings file is shared_prefs/<mode name>.xml under the app's
                    // data directory.
                    File mode = new File(
                            String.format("/data/data/%s/shared_prefs/", ACTIVITY.getPackageName())
                                    + mAdapter.getItem(position) + ".xml");

                    File[] packageMode = new File(dir).listFiles();

                    // A file is deleted when its text is the mode name. A dir that doesn't exist
                    // yet lists as null and holds no such file.
                    for (File file : packageMode == null ? new File[0] : packageMode)
                    {
                        // The text returned by Utils.read must equal the mode name exactly; a file
                        // holding "Gaming" is deleted when Gaming is removed.
                        if (Utils.read(file.getAbsolutePath()).equals(mAdapter.getItem(position)))
                        {
                            file.delete();
                        }
                    }

                    mode.delete();

                    // The row is removed only after every use of getItem(position), since removing
                    // it first would shift the positions and name the wrong mode.
                    mAdapter.remove(mAdapter.getItem(position));
                    mAdapter.notifyDataSetChanged();

                    // Modes are queried again rather than counted in the adapter; when none
                    // remain, the empty view comes back.
                    if (Utils.getPerAppModes(ACTIVITY).size() <= 0)
                    {
                        mEmpty = (TextView) ACTIVITY.findViewById(R.id.empty_view);
                        mEmpty.setText(CONTEXT.getString(R.string.per_app_modes_list_msg));
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                }
            });
            return row;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads the list each time the fragment resumes, including after returning from an edit.
        init(ACTIVITY, CONTEXT);
    }

    /**
     * Both directories are created if missing. Each mode is copied from shared_prefs_dir + mode +
     * ".xml" into the save directory, overwriting a file there with the same name. Modes without a
     * source file and copies that throw are skipped without notice.
     */
    public static void backupPerAppModes(Activity activity, String shared_prefs_dir,
            String saved_per_app_modes_dir)
    {

        File savedDir = new File(saved_per_app_modes_dir);
        if (!savedDir.exists())
        {
            savedDir.mkdirs();
        }

        File sharedDir = new File(shared_prefs_dir);
        if (!sharedDir.exists())
        {
            sharedDir.mkdirs();
        }

        List<String> modes = Utils.getPerAppModes(activity);

        if (modes.size() > 0)
        {
            for (String mode : modes)
            {
                // The paths are joined by plain string concatenation, so each directory argument
                // must end with a separator; "/x/shared_prefs/" and Gaming give
                // /x/shared_prefs/Gaming.xml.
                File src = new File(shared_prefs_dir + mode + ".xml");
                if (src.exists())
                {
                    File dest = new File(saved_per_app_modes_dir + mode + ".xml");
                    try
                    {
                        FileUtils.copyFile(src, dest);
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
        }
    }

    /**
     * Copies every file in the saved directory back into the shared prefs directory, overwriting
     * files with the same name. It then hides the empty view through the static ACTIVITY, so a
     * fragment must have set it first. A failed copy stops there and leaves the empty view.
     */
    public static void loadPerAppModes(String shared_prefs_dir, String saved_per_app_modes_dir)
    {

        File sharedDir = new File(shared_prefs_dir);
        if (!sharedDir.exists())
        {
            sharedDir.mkdirs();
        }

        File savedDir = new File(saved_per_app_modes_dir);
        if (!savedDir.exists())
        {
            savedDir.mkdirs();
        }

        // A directory that can't be listed gives null, which is treated as an empty list, so
        // nothing is copied.
        File[] saved = (new File(saved_per_app_modes_dir)).listFiles();
        List<File> modes = saved == null ? Collections.<File>emptyList() : Arrays.asList(saved);

        if (modes.size() > 0)
        {
            for (File file : modes)
            {
                if (file.exists())
                {
                    // Each file keeps its name, so a backed-up Gaming.xml goes back to
                    // shared_prefs_dir + "Gaming.xml".
                    File dest = new File(shared_prefs_dir + file.getName());
                    try
                    {
                        FileUtils.copyFile(file, dest);
                    }
                    catch (IOException e)
                    {
                        return;
                    }
                }
            }

            // Only reached when the save directory held at least one file and every copy
            // succeeded.
            mEmpty = (TextView) ACTIVITY.findViewById(R.id.empty_view);

            if (mEmpty.getVisibility() == View.VISIBLE)
            {
                mEmpty.setVisibility(View.GONE);
            }
        }
    }
}
