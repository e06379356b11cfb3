// Stand-in for the RootTools library (not served by a registry): asks su for "id" and reports
// whether the answer is root's.
package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootTools {

    public static boolean isAccessGiven() {
        try {
            Process su = new ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(su.getInputStream()));
            boolean root = false;
            for (String line; (line = out.readLine()) != null; ) {
                root |= line.contains("uid=0");
            }
            return su.waitFor() == 0 && root;
        } catch (Exception e) {
            return false;
        }
    }
}
