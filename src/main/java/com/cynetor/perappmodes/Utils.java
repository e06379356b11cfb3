/*
 * Static helpers used across the pages and services. Root work goes through Cmd, which writes each
 * command plus a final exit to an su process, reads its standard output to the end and then
 * reports the exit code; simpleCmd does this on the calling thread and Cmd.run on a new one. Saved
 * modes are SharedPreferences files, so getPerAppModes lists a mode's name as its file name
 * without .xml, and the two dialogs record a user's choice either in an app's mode file or in a
 * preference summary.
 */
package com.cynetor.perappmodes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Shell, file and dialog helpers shared by the pages and the services. Commands run as root
 * through su.
 */
public class Utils {

    /** Preference files of the app itself; every other preference file is a saved mode. */
    private static final List<String> APP_PREFERENCE_FILES = Arrays.asList(
            "misc_prefs", "system_default_values", "PREF_UNIQUE_ID");

    /** Runs the commands one after another in a root shell and waits for it to end. */
    public static void simpleCmd(String... commands) {
        // Id 0 and the base no-op commandCompleted: the caller blocks until su exits and never
        // sees the output.
        new Cmd(0, commands).execute();
    }

    /** The text of a file (a tunable's current value), without surrounding whitespace. */
    public static String read(String path) {
        try {
            // trim drops the newline a sysfs file ends with, so "1512000\n" becomes "1512000"; any
            // IO or runtime failure, such as a missing file, gives an empty string instead of an
            // exception.
            return FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8).trim();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** A root shell command; run() executes it on its own thread and hands the output lines to commandCompleted. */
    public static class Cmd {
        /**
         * Passed back to commandCompleted so one override can tell its commands apart.
         */
        private final int id;
        private final String[] commands;
        private final List<String> output = new ArrayList<>();

        public Cmd(int id, String... commands) {
            this.id = id;
            this.commands = commands;
        }

        /**
         * The list execute fills; it is complete only once commandCompleted has been called.
         */
        public List<String> getOutput() {
            return output;
        }

        /** Called once the shell has ended, with its exit code (-1 if it could not run). */
        public void commandCompleted(int id, int exitcode) {
        }

        /**
         * Returns at once; the output and the commandCompleted call come later on the new thread,
         * never on the caller's.
         */
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    execute();
                }
            }).start();
        }

        /** Executes the commands on the calling thread. */
        void execute() {
            int exitcode = -1;
            try {
                Process su = new ProcessBuilder("su").start();
                // All input is written and the stream closed before any output is read; for
                // commands {"a", "b"} su receives "a\nb\nexit\n", and the exit ends the shell so
                // the reads below reach end of stream.
                try (Writer in = new OutputStreamWriter(su.getOutputStream(), StandardCharsets.UTF_8)) {
                    for (String command : commands) in.write(command + "\n");
                    in.write("exit\n");
                }
                BufferedReader out = new BufferedReader(new InputStreamReader(su.getInputStream(), StandardCharsets.UTF_8));
                // Only standard output is collected, one entry per line, until su closes it.
                for (String line; (line = out.readLine()) != null; ) output.add(line);
                exitcode = su.waitFor();
            } catch (IOException | InterruptedException e) {
                // A failure is only printed; commandCompleted still runs with the exit code found
                // so far.
                e.printStackTrace();
            }
            commandCompleted(id, exitcode);
        }
    }

    public static boolean isMyServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // className must be fully qualified, as getClassName returns it, e.g.
        // "com.cynetor.perappmodes.Boot.BootService".
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) return true;
        }
        return false;
    }

    /** Writes a cpu0 frequency or governor value into the same file of every core. */
    public static void applyCPUsettings(String key, String value) {
        // key must begin with the cpu0 folder, else substring throws; for
        // ".../cpu0/cpufreq/scaling_max_freq" name is "cpufreq/scaling_max_freq".
        String name = key.substring("/sys/devices/system/cpu/cpu0/".length());
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        List<String> commands = new ArrayList<>();
        if (cpus != null) {
            for (File cpu : cpus) {
                File file = new File(cpu, name);
                // The pattern keeps cpu0, cpu1 and so on but not entries such as cpufreq or
                // cpuidle, and a core without the file gets no command.
                if (cpu.getName().matches("cpu[0-9]+") && file.exists()) {
                    // With value "performance" and name "cpufreq/scaling_governor", cpu1 gets
                    // "echo 'performance' >
                    // /sys/devices/system/cpu/cpu1/cpufreq/scaling_governor".
                    commands.add("echo '" + value + "' > " + file.getAbsolutePath());
                }
            }
        }
        // With no matching core the shell still starts and receives only exit.
        simpleCmd(commands.toArray(new String[0]));
    }

    /** Names of the saved modes: the app's SharedPreferences files other than its own settings. */
    public static ArrayList<String> getPerAppModes(Context context) {
        ArrayList<String> modes = new ArrayList<>();
        File[] files = new File(String.format("/data/data/%s/shared_prefs/", context.getPackageName())).listFiles();
        if (files == null) return modes;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".xml")) continue;
            // Drops the four characters of ".xml", so "Gaming.xml" gives "Gaming".
            name = name.substring(0, name.length() - 4);
            // The default preferences file is named after the package, so from misc_prefs.xml,
            // Gaming.xml and <package>_preferences.xml only Gaming is returned; the order is
            // whatever listFiles gives.
            if (!APP_PREFERENCE_FILES.contains(name) && !name.equals(context.getPackageName() + "_preferences")) {
                modes.add(name);
            }
        }
        return modes;
    }

    public static void toggleSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** The mode picker of the Applications page: writes the picked mode into the app's file. */
    public static void setAppModeDialog(final Activity activity, final List<String> modes, final int position,
                                        final ApplicationsList apps, final String dir) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_app_mode_layout);
        // dir must end with '/' since the package name is appended directly.
        final File modeFile = new File(dir + apps.mPackageName.get(position));
        ListView list = (ListView) dialog.findViewById(R.id.dialog_list_view);
        list.setAdapter(new ArrayAdapter<>(activity, R.layout.dialog_per_app_modes_textview, modes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                try {
                    FileUtils.writeStringToFile(modeFile, modes.get(index), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The summary is the current_mode string, a space and the mode name; the static
                // adapter then redraws the list.
                apps.mSummary.set(position, activity.getString(R.string.current_mode) + " " + modes.get(index));
                Applications.adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        Button clear = (Button) dialog.findViewById(R.id.deselect);
        // Clear and its divider appear only if the app had a mode file when the dialog was built.
        if (modeFile.exists()) {
            clear.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeFile.delete();
                apps.mSummary.set(position, "");
                Applications.adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The value dialog of the old creation page: a list for the fixed choices, else a text field. */
    public static void setPerAppSettingsDialog(Activity activity, final Context context, String key,
                                               final Preference preference) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] entries = null;
        // The frequency, governor and GPU keys get a fixed list of choices; every other key gets a
        // text field.
        if (key.equals(Files.CPU_MAX_FREQUENCY) || key.equals(Files.CPU_MIN_FREQUENCY)) {
            entries = FreqUtils.freqsMhz(FreqUtils.freqsValue());
        } else if (key.equals(Files.CPU_CURRENT_GOVERNOR)) {
            entries = FreqUtils.governors();
        } else if (key.equals(Files.GPU_MAKO_MAXCLK)) {
            entries = FreqUtils.GPUfreqsMHz(FreqUtils.GPUfreqs(Files.GPU_MAKO_FREQS));
        }
        if (entries != null) {
            // A final copy, since the anonymous listener cannot capture entries, which is assigned
            // more than once.
            final String[] choices = entries;
            dialog.setContentView(R.layout.dialog_listview_layout);
            ListView list = (ListView) dialog.findViewById(R.id.dialog_list_view);
            list.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_listview_textview, choices));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // Only the summary changes here; nothing is written to the tunable.
                    preference.setSummary(choices[index]);
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setContentView(R.layout.dialog_set_settings_layout);
            final EditText input = (EditText) dialog.findViewById(R.id.apply_new_setting_edittext);
            // The hint shows the tunable's current value, or nothing if its file cannot be read.
            input.setHint(read(key));
            dialog.findViewById(R.id.apply_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preference.setSummary(input.getText().toString());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
