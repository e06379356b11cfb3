/*
 * Builds an editable list of tunable kernel nodes and stores a named mode as their values in its
 * own SharedPreferences file. onCreate reads an optional "mode_name" argument. Without it, each
 * row shows the node's live value and save() asks for a new name. With it, rows show the stored
 * values, and the save menu item rewrites that mode through updateMode and starts EditModeService.
 * All state sits in static fields, so the static save and updateMode work on the screen of the
 * last created instance.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cynetor.perappmodes.IntentServices.EditModeService;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint("ValidFragment")
public class PerAppModesCreation extends PreferenceFragment {
    /**
     * Kept so the static save and updateMode can find each row by its node path.
     */
    private static PreferenceManager pm;
    private static Activity ACTIVITY = null;
    private static Context CONTEXT = null;
    /**
     * Shared loop index, used only by the custom-path loop in refreshFiles.
     */
    private static int i;
    /**
     * mTitles and mFiles are parallel: entry n of each describes the same node.
     */
    private static ArrayList<String> mTitles = null;
    private static ArrayList<String> mFiles = null;
    /**
     * Name of the mode being edited, or null when a new mode is being built.
     */
    private static String args;

    public PerAppModesCreation() {
        super();
    }
    /**
     * Each constructed instance overwrites the shared statics. The no-argument constructor leaves
     * them to onCreate, which fills them from the host only when null.
     */
    public PerAppModesCreation(Activity activity, Context context) {
        ACTIVITY = activity;
        CONTEXT = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ACTIVITY == null)
            ACTIVITY = getActivity();

        if (CONTEXT == null)
            CONTEXT = getActivity().getApplicationContext();
        pm = getPreferenceManager();
        // Fresh lists are needed because refreshFiles only appends. Reusing the old ones would
        // duplicate every row.
        mTitles = new ArrayList<>();
        mFiles = new ArrayList<>();
        // A missing arguments bundle throws here and is treated like an absent name, that is, a
        // new mode.
        try {
            args = getArguments().getString("mode_name");
        } catch (Exception e) {
            args = null;
        }
        if (args != null) {
            // The options menu with the save item is turned on only when an existing mode is
            // edited.
            setHasOptionsMenu(false);
            setHasOptionsMenu(true);
        }
        initPreferences(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static, so it is cleared here: the next onCreate takes the new host activity.
        ACTIVITY = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.cynetor.perappmodeslib.R.menu.save, menu);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item is reported as handled, but only the save item writes the mode and
        // starts the service.
        if (item.getItemId() == com.cynetor.perappmodeslib.R.id.save) {
            updateMode(ACTIVITY, CONTEXT);
            Intent mIntentService = new Intent(CONTEXT, EditModeService.class);
            mIntentService.putExtra("enable", true);
            CONTEXT.startService(mIntentService);
        }
        return true;
    }

    /**
     * Keeps the built-in paths that exist on this device, each with the title at the same index of
     * the title array, so both resource arrays must line up. It then adds one entry per file in
     * the custom paths folder.
     */
    private static void refreshFiles() {
        File f;
        //check to see which nodes exist in this particular kernel and device
        for (int i = 0; i < CONTEXT.getResources().getStringArray(com.cynetor.perappmodeslib.R.array.per_app_modes_files).length; i++) {
            f = new File(CONTEXT.getResources().getStringArray(com.cynetor.perappmodeslib.R.array.per_app_modes_files)[i]);
            if (f.exists()) {
                mTitles.add(CONTEXT.getResources().getStringArray(com.cynetor.perappmodeslib.R.array.per_app_modes_files_title)[i]);
                mFiles.add(CONTEXT.getResources().getStringArray(com.cynetor.perappmodeslib.R.array.per_app_modes_files)[i]);
            }
        }
        //if there are entries inside per_app_custom_paths, parse them
        String destination = String.format("/sdcard/%s/per-app_custom_paths/", ACTIVITY.getPackageName().equals("com.cynetor.kernel") ? "franco.kernel_updater" : "per-app_modes");
        File dest = new File(destination);

        if (!dest.exists()) {
            dest.mkdirs();
        }

        File[] destFiles = dest.listFiles();
        if(destFiles == null || destFiles.length <= 0)
            return;

        for (i = 0; i < destFiles.length; i++) {
            File file = destFiles[i];
            if (file.exists()) {
                // Unreadable files are first opened up with chmod, then a short wait gives the
                // command time before the read.
                if (!file.canRead()) {
                    Utils.simpleCmd("chmod 0666 " + shellQuote(file.getAbsolutePath()));
                    try {
                        Thread.sleep(25);
                    } catch (Exception e) {
                    }
                }
                mTitles.add(file.getName());
                mFiles.add(Utils.read(file.getAbsolutePath()));
            }
        }
    }

    private static String shellQuote(String arg) {
        // Wraps the path in single quotes and turns each quote into '\''. For example, a'b becomes
        // 'a'\''b', so the shell sees one argument.
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    public static void save(final Activity activity, final Context ctx) {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(com.cynetor.perappmodeslib.R.layout.dialog_set_settings_layout);
        final EditText mEditText = (EditText) d.findViewById(com.cynetor.perappmodeslib.R.id.apply_new_setting_edittext);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        Utils.toggleSoftKeyboard(ctx, mEditText);
        final Button mButton = (Button) d.findViewById(com.cynetor.perappmodeslib.R.id.apply_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceScreen ps;
                // The entered name becomes the preference file name. For example, "My Mode/1"
                // becomes "MyMode_1".
                String name_of_file = mEditText.getText().toString().replaceAll(" ", "");
                name_of_file = name_of_file.replaceAll("/", "_");
                //save the mode's values to its own shared preferences
                SharedPreferences sp = ctx.getSharedPreferences(name_of_file, Context.MODE_PRIVATE);
                for (int i = 0; i < mFiles.size(); i++) {
                    ps = (PreferenceScreen) pm.findPreference(mFiles.get(i));
                    String value;
                    try {
                        // Rows without a summary throw here and are left out of the saved mode.
                        value = ps.getSummary().toString();
                    } catch (Exception e) {
                        continue;
                    }

                    if (mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") == 0 || mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") == 0) {
                        // The summary is turned back into a full frequency by prefix. For "1512
                        // MHz", length 8 gives prefix length 4, so "1512" matches an entry such as
                        // "1512000".
                        value = getIndexFromArrayFromString(FreqUtils.freqsValue(), value, value.length() - 4);
                    } else if (mFiles.get(i).compareTo("/sys/class/kgsl/kgsl-3d0/max_gpuclk") == 0) {
                        // GPU rows compare the first 3 characters. For example, "450 MHz" matches
                        // "450000000".
                        value = getIndexFromArrayFromString(FreqUtils.GPUfreqs("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies"), value, 3);
                    }
                    sp.edit().putString(mFiles.get(i), value)
                            .apply();
                }
                Utils.toggleSoftKeyboard(ctx, mEditText);
                d.dismiss();
            }
        });
        d.show();
    }

    public static void updateMode(Activity activity, Context ctx) {
        PreferenceScreen ps;
        // Writes into the file named by the mode's name, replacing the stored values key by key.
        SharedPreferences sp = ctx.getSharedPreferences(args, Context.MODE_PRIVATE);
        for (int i = 0; i < mFiles.size(); i++) {
            ps = (PreferenceScreen) pm.findPreference(mFiles.get(i));
            String value;
            try {
                value = ps.getSummary().toString();
            } catch (Exception e) {
                continue;
            }

            if (mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") == 0 || mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") == 0) {
                value = getIndexFromArrayFromString(FreqUtils.freqsValue(), value, value.length() - 4);
            } else if (mFiles.get(i).compareTo("/sys/class/kgsl/kgsl-3d0/max_gpuclk") == 0) {
                value = getIndexFromArrayFromString(FreqUtils.GPUfreqs("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies"), value, 3);
            }
            sp.edit().putString(mFiles.get(i), value)
                    .apply();
        }
        Toast.makeText(CONTEXT, "Updated successfully!", Toast.LENGTH_SHORT).show();
        //remove the fragment from the call stack
        ACTIVITY.getFragmentManager().popBackStackImmediate();
    }

    private void initPreferences(String arguments) {
        PreferenceScreen root, ps;
        Map<String, ?> map = null;

        //check if the mode already exists,
        //if so, build a hashmap containing
        //its values
        if (arguments != null) {
            // Loads every stored value of the mode, keyed by node path, so rows can show them.
            SharedPreferences sp = ACTIVITY.getSharedPreferences(arguments, Context.MODE_PRIVATE);
            map = sp.getAll();
        }

        //reinitialize tables and files
        refreshFiles();

        root = pm.createPreferenceScreen(ACTIVITY);
        root.setKey("root");

        for (int i = 0; i < mFiles.size(); i++) {
            ps = pm.createPreferenceScreen(ACTIVITY);
            ps.setPersistent(false);
            ps.setTitle(mTitles.get(i));
            ps.setKey(mFiles.get(i));
            try {
                if (mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") == 0 || mFiles.get(i).compareTo("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") == 0) {
                    // CPU values are divided by 1000 to show MHz; for example, 1512000 shows as
                    // "1512 MHz". GPU values are divided by 1000000.
                    ps.setSummary(Integer.toString(Integer.parseInt(arguments == null ? Utils.read(mFiles.get(i)) : (String) map.get(mFiles.get(i))) / 1000) + " MHz");
                } else if (mFiles.get(i).compareTo("/sys/class/kgsl/kgsl-3d0/max_gpuclk") == 0) {
                    ps.setSummary(Integer.toString(Integer.parseInt(arguments == null ? Utils.read(mFiles.get(i)) : (String) map.get(mFiles.get(i))) / 1000000) + " MHz");
                }
                else
                    ps.setSummary(arguments == null ? Utils.read(mFiles.get(i)) : (String) map.get(mFiles.get(i)));
                // The listener is attached and the row added only if its summary was built. A
                // parse failure or a missing stored value skips the whole row.
                ps.setOnPreferenceClickListener(new OnClick());
                root.addPreference(ps);
            } catch (Exception e) {
            }
        }
        setPreferenceScreen(root);
    }

    //onclick listener
    private class OnClick implements Preference.OnPreferenceClickListener {

        public boolean onPreferenceClick(Preference preference) {

            // The preference key is the node path, so the dialog knows which node it edits and
            // which row's summary to update.
            Utils.setPerAppSettingsDialog(ACTIVITY, CONTEXT, preference.getKey(), preference);
            return true;
        }

    }

    /**
     * Returns the first entry whose first max_index characters equal those of current_value, or an
     * empty string when none match.
     */
    public static String getIndexFromArrayFromString(String[] values, String current_value, int max_index) {
        for (int i = 0; i < values.length; i++) {
            String mLine = values[i];
            if (mLine.substring(0, max_index).compareTo(current_value.substring(0, max_index)) == 0) {
                return mLine;
            }
        }
        return "";
    }

    public void onResume() {
        super.onResume();

        //refresh list of PerAppModes files
        if (mTitles == null || mFiles == null) refreshFiles();
        if (args != null) {
            ACTIVITY.getActionBar().setSubtitle("Editing " + args + " PerAppMode");
        }
    }

    public void onPause() {
        super.onPause();
        // Clears the "Editing" subtitle set in onResume, so other pages do not keep it.
        ACTIVITY.getActionBar().setSubtitle(null);
    }
}
