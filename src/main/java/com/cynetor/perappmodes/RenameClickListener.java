/*
 * Handles Apply in the new-mode name dialog. It cleans the typed name, writes every path and value
 * of the fragment into SharedPreferences under that name, and then closes the dialog. Frequency
 * labels are turned back into raw frequencies with findByPrefix, the same way saveSettings does.
 */
package com.cynetor.perappmodes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class RenameClickListener implements View.OnClickListener {
    final PerAppModeFragment fragment;
    private final Dialog dialog;
    private final EditText et;

    RenameClickListener(PerAppModeFragment fragment, EditText et, Dialog dialog) {
        this.fragment = fragment;
        this.et = et;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //Strip spaces and path separators from the new name
        String name = et.getText().toString().replaceAll(" ", "");
        // For example, " my/mode " becomes "my_mode". Input made only of spaces becomes empty and
        // is rejected below.
        name = name.replaceAll("/", "_");

        if (!name.isEmpty()) {

            // If a mode with this name already exists, the keys written here overwrite its values,
            // and keys not written here keep theirs.
            SharedPreferences prefs = PerAppModeFragment.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);

            for (int i = 0; i < fragment.paths.size(); i++) {
                String path = fragment.paths.get(i);
                String value = fragment.values.get(i);

                if (path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                        || path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) {
                    value = PerAppModeFragment.findByPrefix(CpuUtils.getCpuFrequencies(),
                            value, value.length() - 4);

                } else if (path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk")) {
                    value = PerAppModeFragment.findByPrefix(CpuUtils.readSpaceSeparated("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies"),
                            value, 3);
                }

                prefs.edit().putString(path, value).apply();
            }

            Utils.toggleSoftKeyboard(PerAppModeFragment.appContext, et);

            // Only the dialog closes; the fragment stays on screen, whereas saveSettings pops the
            // back stack.
            dialog.dismiss();
            Toast.makeText(PerAppModeFragment.appContext, "Success!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(PerAppModeFragment.appContext, "You can't rename it to an empty string", Toast.LENGTH_SHORT).show();
        }
    }
}
