/*
 * Loads the installed applications off the main thread, sorted by label, each with an icon, a
 * label, a package name and a summary built from a per-package file in the modes directory. The
 * result goes into an ApplicationsList held in a static field, so once any load has finished,
 * onStartLoading delivers that cached list instead of loading again. The constructor fills the
 * static context, directory and string resource that loadInBackground and getAppMode read, so it
 * must run before a load.
 */
package com.cynetor.perappmodes;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppPicker extends AsyncTaskLoader<ApplicationsList> {
    /**
     * Orders entries by their displayed label using the locale's Collator, so the order follows
     * language rules rather than raw char codes; it reads the static pm, which loadInBackground
     * sets before it sorts.
     */
    private static final Comparator<ApplicationInfo> myComparator = new Comparator<ApplicationInfo>() {
        private final Collator collator = Collator.getInstance();
        @Override
        public final int compare(ApplicationInfo a, ApplicationInfo b) {
            return collator.compare(a.loadLabel(pm).toString(), b.loadLabel(pm).toString());
        }
    };
    private static Context ctx;
    private static PackageManager pm;
    private static SharedPreferences sp;
    private static String mPowerModesDir;
    private static ApplicationsList items;
	private static int mCurrentModeText;

    public AppPicker(Context ctx, String mPowerModesDir, int mCurrentModeText, int mLayoutId) {
        super(ctx);
        AppPicker.ctx = ctx;
        AppPicker.mPowerModesDir = mPowerModesDir;
		AppPicker.mCurrentModeText = mCurrentModeText;
    }

    /**
     * Returns the mode text for a package, or an empty string when no file has exactly the
     * package's name; e.g. a file named com.example gives the string resource's text, one space,
     * then what Utils.read returns for that file.
     */
    private static String getAppMode(Context ctx, String packageName) {
        String currentMode = "";
        File modesDir = new File(mPowerModesDir);
        // A missing directory is created here, so a fresh install lists every app with an empty
        // summary instead of failing.
        if (!modesDir.exists()) {
            modesDir.mkdirs();
        } File[] modeFiles = modesDir.listFiles();
        // A directory that can't be listed gives null, which reads as no mode.
        if (modeFiles == null) {
            return currentMode;
        } for (File file : modeFiles) {
            if (file.getName().compareTo(packageName) == 0) {
                currentMode = ctx.getResources().getString(mCurrentModeText) + " " + Utils.read(file.getAbsolutePath());
            }
        }
        return currentMode;
    }

    @Override
    public ApplicationsList loadInBackground() {
        List<ApplicationInfo> pkgs = ctx.getPackageManager().getInstalledApplications(0);
        pm = ctx.getPackageManager();
        sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        items = new ApplicationsList();
        // Sorting before the loop makes all four lists come out in label order.
        Collections.sort(pkgs, myComparator);
            for (int i = 0; i < pkgs.size(); i++) {
            ApplicationInfo ai = pkgs.get(i);
            // Unless the system_apps preference is true, entries with FLAG_SYSTEM set are skipped;
            // the four lists are always appended together, so one index names the same app in
            // each.
            if (!sp.getBoolean("system_apps", false)) {
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    items.mIcon.add(ai.loadIcon(pm));
                    items.mTitle.add(ai.loadLabel(pm).toString());
                    items.mSummary.add(getAppMode(ctx, ai.packageName));
                    items.mPackageName.add(ai.packageName);
                }
            } else {
                items.mIcon.add(ai.loadIcon(pm));
                items.mTitle.add(ai.loadLabel(pm).toString());
                items.mSummary.add(getAppMode(ctx, ai.packageName));
                items.mPackageName.add(ai.packageName);
            }
        } return items;
    }

    // Handles a request to start the Loader.
    @Override
    protected void onStartLoading() {
        if (items == null) {
            // If the data is not already available, initiate a load.
            forceLoad();
        } else {
            // Otherwise deliver what is currently cached.
            deliverResult(items);
        }
    }
}
