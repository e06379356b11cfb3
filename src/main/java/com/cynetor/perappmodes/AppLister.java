/*
 * Builds the data for an installed-app list. getSortedApps fetches installed applications and
 * sorts them by label. collectAppData turns such a list into parallel icon, label, mode and
 * package-name lists inside an AppListHolder. Each app's mode text comes from a file named after
 * its package in a fixed per-app directory. The package manager set in the constructor is used by
 * both steps and by the comparator.
 */
package com.cynetor.perappmodes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppLister {
   PackageManager packageManager;
   /**
    * This is built before the constructor sets packageManager. That works only because the
    * comparator reads lister.packageManager when it compares.
    */
   private final Comparator<ApplicationInfo> appComparator = new AppLabelComparator(this);
    private Context context;

    public AppLister(Context newContext) {
        context = newContext;
        packageManager = newContext.getPackageManager();
    }

   // Looks up the saved power mode file for the package; empty if none exists
   private static String getPowerMode(Context context, String packageName) {
       // The directory is created when absent; if listFiles returns null, the mode stays an empty
       // string.
       File modeDir = new File("/data/data/com.cynetor.perappmodes/per_app_power_modes/");
      String result = "";
      if(!modeDir.exists()) {
         modeDir.mkdirs();
      }

      File[] files = modeDir.listFiles();
      if(files == null) {
         return result;
      }
      int fileCount = files.length;

      for(int i = 0; i < fileCount; ++i) {
         File file = files[i];
         // Only an exact file-name match counts, and the first match ends the search.
         if(file.getName().compareTo(packageName) == 0) {
            result = "Mode:  " + Utils.read(file.getAbsolutePath());
            break;
         }
      }

      return result;
   }

   public AppListHolder collectAppData(List<ApplicationInfo> apps, boolean showSystemApps) {
      AppListHolder holder = new AppListHolder(this);

       // Each kept app adds one entry to all four lists in the same order, so index i names the
       // same app in every list.
       for(int i = 0;  i < apps.size(); ++i) {
        ApplicationInfo info = apps.get(i);
        if(!showSystemApps) {
          // skip apps flagged as system apps
          if((info.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
            holder.icons.add(info.loadIcon(this.packageManager));
            holder.labels.add(info.loadLabel(this.packageManager).toString());
            holder.modes.add(getPowerMode(context, info.packageName));
            holder.packageNames.add(info.packageName);
          }
        } else {
            holder.icons.add(info.loadIcon(this.packageManager));
            holder.labels.add(info.loadLabel(this.packageManager).toString());
            holder.modes.add(getPowerMode(context, info.packageName));
            holder.packageNames.add(info.packageName);
        }
      }

      return holder;
   }

   public List<ApplicationInfo> getSortedApps() {
      // The returned list is sorted in place, so callers get the label order directly.
      List<ApplicationInfo> apps = this.packageManager.getInstalledApplications(0);
      Collections.sort(apps, this.appComparator);
       return apps;
   }

}
