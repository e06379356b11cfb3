/*
 * Makes each path returned by Main.readFieldValues readable and writable by everyone with a chmod
 * 0666 command, but only when the file exists and this process cannot already read it.
 */
package com.cynetor.perappmodes;

import java.io.File;
import java.util.ArrayList;

class ChmodTask implements Runnable {
    final Main activity;

    ChmodTask(Main activity) {
        this.activity = activity;
    }

    public void run() {
        ArrayList<String> paths = activity.readFieldValues();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            File f = new File(path);
            if (f.exists() && !f.canRead())
                Utils.simpleCmd("chmod 0666 " + path);
        }
    }
}
