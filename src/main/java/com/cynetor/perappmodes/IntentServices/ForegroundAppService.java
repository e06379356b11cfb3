/*
 * Applies or reverts a per-app tuning mode when the poller reports a new foreground package. A
 * mode is a file in the app's per_app_power_modes directory named after the package, with or
 * without .xml. Its contents name a SharedPreferences file that maps system file paths to values.
 * Entering a mode saves each path's current value into system_default_values and then writes the
 * mode's values; leaving replays those saved values. The boosted flag in misc_prefs records which
 * state is active.
 */
package com.cynetor.perappmodes.IntentServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynetor.perappmodes.Utils;

import java.io.File;
import java.util.Map;

public class ForegroundAppService extends IntentService {
  private static final String FOREGROUND_APP = "foreground_app";
  private static final String PER_APP_MODES_LOG = "PER-APP_MODES";
  private static final String TOAST_DISABLE = "toast_disable";
  private static final String SYSTEM_DEFAULT_VALUES = "system_default_values";
  private static final String BOOSTED = "boosted";

  Context CONTEXT = null;
  private String dir = null;

  private String foregroundApp;
  private SharedPreferences miscPreferences;
  private SharedPreferences sp;
  private SharedPreferences defaultSystemValues;
  private String key;
  private String value;
  private Map<String, ?> keys;
  private File[] modesList;
  private File modeFile;
  private boolean modeExists;

  public ForegroundAppService() {
    super("ForegroundAppService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    foregroundApp = intent.getExtras().getString(FOREGROUND_APP);

    if (CONTEXT == null) {
      CONTEXT = getApplicationContext();
    }

    if (dir == null) {
      dir = String.format("/data/data/%s/per_app_power_modes/", CONTEXT.getPackageName());
    }

    defaultSystemValues = CONTEXT.getSharedPreferences(SYSTEM_DEFAULT_VALUES, Context.MODE_MULTI_PROCESS);
    miscPreferences = CONTEXT.getSharedPreferences("misc_prefs", Context.MODE_MULTI_PROCESS);
    boolean boosted = miscPreferences.getBoolean(BOOSTED, false);

    modeExists = false;
    modesList = new File(dir).listFiles();
    if (modesList != null) {
      for (File mode : modesList) {
        // Strips one trailing .xml before comparing, so a file named com.example.app.xml matches
        // the foreground package com.example.app.
        if (mode.getName().replaceAll("\\.xml$", "").equals(foregroundApp)) {
          modeExists = true;
          modeFile = mode;
          break;
        }
      }
    } else {
      // A missing or unlistable mode directory ends the run without touching the boosted flag.
      return;
    }

    // Trace: mode exists and boosted is false, so the mode is applied; no mode and boosted is
    // true, so defaults are restored; the other two combinations do nothing.
    if (modeExists && boosted || !modeExists && !boosted) {
      return;
    }

    if (modeExists) {
      sp = CONTEXT.getSharedPreferences(
          Utils.read(modeFile.getAbsolutePath()), Context.MODE_MULTI_PROCESS);
    }
    keys = modeExists ? sp.getAll() : defaultSystemValues.getAll();
    for (Map.Entry<String,?> entry : keys.entrySet()) {
      key = entry.getKey();
      value = entry.getValue().toString();
      // Entries whose path is absent on this device are skipped, so they are neither saved nor
      // written.
      if (new File(key).exists()) {
        if (modeExists && !new File(key).canRead()) {
          Utils.simpleCmd("chmod 0666 " + shellQuote(key));
          try {
            // Short pause after chmod so the reads that follow see the new permissions.
            Thread.sleep(50);
          } catch (Exception e) {
            // Do nothing
          }
        }

        if (modeExists && !boosted) {
          // The current value is saved before it is overwritten, so leaving the mode can restore
          // it; this happens only on the applying branch.
          defaultSystemValues.edit().putString(key, Utils.read(key)).apply();
        }

        applySettings(key, value);
      }
    }

    Log.v(PER_APP_MODES_LOG, "Boosted: " + boosted);
    if (modeExists && !boosted) {
      SharedPreferences disableToast =
          CONTEXT.getSharedPreferences(String.format("%s_preferences",
              CONTEXT.getPackageName()), Context.MODE_MULTI_PROCESS);
      boolean disabled = disableToast.getBoolean(TOAST_DISABLE, false);
      // commit writes synchronously, so the flag is stored before the toast is posted and before
      // the poller next reads it.
      miscPreferences.edit().putBoolean(BOOSTED, true).commit();
      if (!disabled) {
        // Toasts must run on the main thread, so the runnable is posted to a handler on the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new AppliedToastRunnable(this));
      }
    } else if (!modeExists && boosted) {
      SharedPreferences disableToast =
          CONTEXT.getSharedPreferences(String.format("%s_preferences",
              CONTEXT.getPackageName()), Context.MODE_MULTI_PROCESS);
      boolean disabled = disableToast.getBoolean(TOAST_DISABLE, false);
      miscPreferences.edit().putBoolean(BOOSTED, false).commit();
        if (!disabled) {
          new Handler(Looper.getMainLooper()).post(new DisabledToastRunnable(this));
      }
    }
  }

  private void applySettings(String key, String value) {
    // Writes only when the target's current contents differ from the wanted value. The three cpu0
    // cpufreq paths go through Utils.applyCPUsettings, and every other path is written with a
    // shell echo redirect.
    if (!value.equals(Utils.read(key))) {
      if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq") ||
          key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq") ||
          key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
        Utils.applyCPUsettings(key, value);
      } else {
        Utils.simpleCmd("echo " + shellQuote(value) + " > " + shellQuote(key));
      }
    }
  }

  /**
   * Wraps s in single quotes for the shell and turns each embedded quote into '\'' ; for example,
   * it's becomes 'it'\''s'.
   */
  private static String shellQuote(String s) {
    return "'" + s.replace("'", "'\\''") + "'";
  }

}
