/*
 * Shows one card per tunable file and lets the user edit the set and save it as a per-app mode.
 * onCreate reads the optional mode name. onActivityCreated then runs loadEntries to fill the
 * index-aligned titles and paths, and loadCards to fill values and build the cards. A card click
 * opens showEditDialog; its listeners close the static settingsDialog and post a runnable that
 * writes values, updates the card and refreshes cardAdapter. Frequencies are shown as MHz labels
 * and turned back into raw values with findByPrefix when saved.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cynetor.R;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Edits the values of one per-app mode. With a "mode_name" argument, values come from and are
 * saved to that mode's SharedPreferences. Without one, they start from the tunables' current values and
 * Save asks for a new mode name.
 */
@SuppressLint("ValidFragment")
public class PerAppModeFragment extends Fragment {

    /**
     * These are static so the listener and runnable classes can reach them. The two-argument
     * constructor sets them, or onCreate does when they are still null.
     */
    private static Activity activity;
    static Context appContext;

    /**
     * titles, paths, values and cards are parallel lists, so index i in each refers to the same
     * tunable.
     */
    private ArrayList<String> titles;
    ArrayList<String> paths, values;
    ArrayList<Card> cards;

    /**
     * Wraps the CardArrayAdapter; the runnables call notifyDataSetChanged on it after changing a
     * value.
     */
    ScaleInAnimationAdapter cardAdapter;

    /**
     * Only one edit dialog exists at a time. showEditDialog replaces it, and the click listeners
     * and onDestroy dismiss it and set it to null.
     */
    static Dialog settingsDialog;
    private SharedPreferences prefs;
    private String modeName;

    public PerAppModeFragment() {

    }

    /**
     * Stores the pair in statics rather than per instance, so every page of this class sees the
     * latest activity and context.
     */
    public PerAppModeFragment(Activity act, Context cont) {
        activity = act;
        appContext = cont;

    }

    /**
     * Adds values only for indexes not yet present. It reads them from the mode's preferences when
     * a mode name is set and from the file otherwise. It then builds one ExpandableCard per title
     * and attaches the adapter to the layout's CardListView.
     */
    private void loadCards(Context context) {
        cards = new ArrayList<Card>();

        for (int i = 0; i < titles.size(); i++) {
            ExpandableCard card = new ExpandableCard(getActivity());
            card.setTitle(titles.get(i));
            String path = paths.get(i);
            if (modeName != null) {
                // prefs is set here only when a mode is being edited, and the branches below read
                // it only in that case.
                prefs = context.getSharedPreferences(modeName, Context.MODE_MULTI_PROCESS);
            }


            // Stored and file values must be decimal integers, or parseInt throws
            // NumberFormatException, as it also does for a missing preference (null). For example,
            // the CPU value 1512000 divided by 1000 gives 1512 MHz, and the GPU value 450000000
            // divided by 1000000 gives 450 MHz.
            if (path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                    || path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) {
                //CPU frequency
                if (values.size() == i)
                    values.add(i, Integer.toString(Integer.parseInt((modeName != null)
                            ? prefs.getString(path, null)
                            : Utils
                            .read(path)) / 1000) + " MHz");
            } else if (path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                    //GPU Frequency
                if (values.size() == i)
                    values.add(i, Integer.toString(Integer.parseInt((modeName != null)
                            ? prefs.getString(path, null)
                            : Utils
                            .read(path)) / 1000000) + " MHz");
            } else {
                //Don't add anything if value already exists
                if (values.size() == i) values.add(modeName != null ? prefs.getString(path, null) : Utils.read(path));
            }

            // The card shows the label rather than the raw frequency; saving converts it back.
            card.setValue(values.get(i));
            // The card position and the CardClickListener both use i, so a click edits the same
            // index in paths and values.
            card.position = i;

            card.setClickListener(new CardClickListener(this, i));

            //Add Card
            cards.add(card);
        }

        CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(getActivity(), cards);

        cardAdapter = new ScaleInAnimationAdapter(cardArrayAdapter);

        CardListView listView = (CardListView) getView().findViewById(R.id.carddemo_list_gplaycard);
        // Without this list view in this page's layout, the cards are built but not shown.
        if (listView != null) {
            cardAdapter.setAbsListView(listView);

            //Set adapter
            listView.setAdapter(cardAdapter);
        }
    }


    /* Returns the first entry whose first length characters match those of str, or an empty string */
    public static String findByPrefix(String[] array, String str, int length) {
        // Only the first length characters are compared, and every entry and str must have at
        // least that many or substring throws. When nothing matches, the caller stores an empty
        // string.
        String subStr = "";
        for (int i = 0; i < array.length; i++) {
            subStr = array[i].substring(0, length);

            if (subStr.compareTo(str.substring(0, length)) == 0) {
                return array[i];
            }

        }
        return "";
    }

    /* Dialog */
    final void showEditDialog(String key, int i) {

        // Replaces the shared static dialog; the listeners attached below close it through this
        // field.
        settingsDialog = new Dialog(activity);
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Keys with a fixed set of choices get a list dialog, and any other key gets a text field.
        if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                || key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")
                || key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")
                || key.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
            settingsDialog.setContentView(R.layout.dialog_listview_layout);

            String[] entries = {};
            if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                    || key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) {
                // The chosen label is stored in values as it is. Saving later matches it against
                // raw frequencies: all but its last four characters for CPU keys, and its first
                // three for the GPU key.
                entries = CpuUtils.toMhzLabels(CpuUtils.getCpuFrequencies());
            } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                entries = CpuUtils.getAvailableGovernors();
            } else if (key.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                entries = CpuUtils.toCoarseMhzLabels(CpuUtils.readSpaceSeparated("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies"));
            }

            ListView lv = (ListView) settingsDialog.findViewById(R.id.dialog_list_view);

            // Without the list view the method returns before show(), leaving settingsDialog
            // assigned but never shown.
            if (lv == null) {
                return;
            }

            //Set ListView's adapter
            lv.setAdapter(new ArrayAdapter<>(appContext, R.layout.dialog_listview_textview, entries));

            lv.setOnItemClickListener(
                    new ListItemClickListener(this, i, entries));

        } else {
            settingsDialog.setContentView(R.layout.dialog_set_settings_layout);

            EditText et = (EditText) settingsDialog.findViewById(R.id.apply_new_setting_edittext);
            // The hint is the file's current content, so an empty field still shows the value in
            // place.
            et.setHint(Utils.read(key));
            Utils.toggleSoftKeyboard(appContext, et);

            // ApplyClickListener reads the text when Apply is pressed, not when the dialog opens.
            settingsDialog.findViewById(R.id.apply_button).setOnClickListener(
                    new ApplyClickListener(this, et, i));
        }
        settingsDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the hosting activity when the default constructor was used.
        if (activity == null)
            activity = getActivity();

        if (appContext == null)
            appContext = activity.getApplicationContext();

        titles = new ArrayList<String>();
        paths = new ArrayList<String>();
        values = new ArrayList<String>();

        // getArguments() returns null when no arguments were set, and the catch turns that case
        // into a new, unnamed mode.
        try {
            modeName = getArguments().getString("mode_name");
        } catch (Exception e) {
            modeName = null;
        }

        if (modeName != null) {
            //Set ActionBar
            activity.getActionBar().setSubtitle("Editing " + modeName + " PerAppMode");
        }
        // Without this, onCreateOptionsMenu is not called and the save menu is never added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.demo_fragment_list_gplaycard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Entries must load before cards because loadCards walks titles and paths. The view exists
        // by this point, so loadCards can find its list.
        super.onActivityCreated(savedInstanceState);

        // Load all entries
        loadEntries();

        // Load all cards
        loadCards(getActivity().getApplicationContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the statics so a destroyed activity is not held, unless a page of this class has
        // taken this one's place and uses them. A later constructor or onCreate sets them again. The
        // edit dialog, also static, is closed with the page.
        if (!Main.replacedByItsKind(this)) appContext = activity = null;
        if (settingsDialog != null) settingsDialog.dismiss();
        settingsDialog = null;
    }

    @SuppressLint("SdCardPath")
    private void loadEntries() {
        // Built-in tunables come from two parallel string arrays. A path and its title are added
        // only when the file exists, which keeps titles and paths aligned.
        for (int i = 0; i < appContext.getResources().getStringArray(R.array.per_app_modes_files).length; i++) {
            if (new File(appContext.getResources().getStringArray(R.array.per_app_modes_files)[i]).exists()) {
                titles.add(appContext.getResources().getStringArray(R.array.per_app_modes_files_title)[i]);
                paths.add(appContext.getResources().getStringArray(R.array.per_app_modes_files)[i]);
            }
        }

        // The folder name depends on the package name, and each file in the folder defines one
        // custom tunable.
        String rootFolder = String.format("/sdcard/%s/per-app_custom_paths/",
                activity.getPackageName().equals("com.cynetor.kernel") ?
                        "franco.kernel_updater" : "per-app_modes");

        File f = new File(rootFolder);

        // The mkdirs result is not checked; if the folder is still missing, listFiles returns
        // null, which the next check handles.
        if (!f.exists())
            f.mkdirs();

        File[] files = f.listFiles();

        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                if (file.exists()) {
                    // Unreadable files are opened up with chmod through the shell. For example,
                    // the name it's is written as 'it'\''s', which the shell reads as one word.
                    if (!file.canRead()) {
                        // Quote the path so the shell treats it as a single argument
                        Utils.simpleCmd("chmod 0666 '" + file.getAbsolutePath().replace("'", "'\\''") + "'");

                        try {
                            // Pauses 25 ms before the file is read; an interruption is ignored.
                            Thread.sleep(25);
                        } catch (Exception e) {
                        }
                    }
                    // The file name becomes the card title and the file's content becomes the
                    // tunable path, so paths gets the content, not the file's location.
                    titles.add(file.getName());
                    paths.add(Utils.read(file.getAbsolutePath()));
                }
            }
        }
    }

    /**
     * Used when Save is pressed with no mode name; RenameClickListener writes the values under the
     * typed name.
     */
    private void showNewModeDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_settings_layout);

        final EditText et = (EditText) dialog.findViewById(R.id.apply_new_setting_edittext);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        Utils.toggleSoftKeyboard(appContext, et);

        dialog.findViewById(R.id.apply_button).setOnClickListener(
                new RenameClickListener(this, et, dialog)
        );

        // Show dialog
        dialog.show();
    }

    private void saveSettings() {
        // Each path is used as a key, and frequency labels are turned back into raw values before
        // they are written.
        SharedPreferences prefs = appContext.getSharedPreferences(modeName, Context.MODE_PRIVATE);

        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            String value = values.get(i);

            if (path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                    || path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) {
                // For the label 1512 MHz (length 8), the first 8 - 4 = 4 characters, 1512, are
                // matched, so an entry such as 1512000 is picked. The label must be at least four
                // characters long.
                value = findByPrefix(CpuUtils.getCpuFrequencies(),
                        value, value.length() - 4);
            } else if (path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                // GPU labels match on their first three characters, so 450 MHz picks the first
                // entry starting with 450.
                value = findByPrefix(CpuUtils.readSpaceSeparated("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies"),
                        value, 3);
            }

            prefs.edit().putString(path, value).apply();
        }

        Toast.makeText(appContext, "Updated successfully!", Toast.LENGTH_SHORT).show();

        //Go back one fragment
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save writes straight to the mode being edited, or asks for a name when a new mode is
        // being created.
        if (item.getItemId() == R.id.save) {
            if (modeName != null) {
                saveSettings();
            } else {
                showNewModeDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the subtitle that onCreate sets when a named mode is being edited.
        activity.getActionBar().setSubtitle(null);
    }
}
