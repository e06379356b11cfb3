/*
 * Orders files with directories before plain files, and within each group by name ignoring case,
 * so a folder "b" precedes a file "A.txt".
 */
package com.cynetor.perappmodes;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        if (f1.isDirectory() && !f2.isDirectory()) {
            return -1;
        }

        if (!f1.isDirectory() && f2.isDirectory()) {
            return 1;
        }

        return f1.getName().compareToIgnoreCase(f2.getName());

    }
}
