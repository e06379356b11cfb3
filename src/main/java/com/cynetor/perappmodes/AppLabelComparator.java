/*
 * Orders ApplicationInfo entries by their displayed labels using the default-locale Collator, so
 * sorting follows locale rules rather than raw character codes.
 */
package com.cynetor.perappmodes;

import android.content.pm.ApplicationInfo;

import java.text.Collator;
import java.util.Comparator;

class AppLabelComparator implements Comparator<ApplicationInfo> {

   private final Collator collator;
    final AppLister lister;

   AppLabelComparator(AppLister lister) {
      super();
       this.lister = lister;
      this.collator = Collator.getInstance();
   }

   /**
    * Both labels are loaded through the lister's package manager on every call, so a sort repeats
    * label lookups for each comparison.
    */
   public final int compareByLabel(ApplicationInfo first, ApplicationInfo second) {
      return this.collator.compare(first.loadLabel(this.lister.packageManager).toString(), second.loadLabel(this.lister.packageManager).toString());
   }

   @Override
   public int compare(ApplicationInfo first, ApplicationInfo second) {
      return this.compareByLabel(first, second);
   }
}
