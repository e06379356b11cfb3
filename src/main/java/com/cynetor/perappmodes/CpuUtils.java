package com.cynetor.perappmodes;

import java.io.File;
import java.util.ArrayList;

public class CpuUtils {

    /**
     * Gets the CPU frequencies.
     *
     * @return The CPU frequencies.
     */
    public static String[] getCpuFrequencies() {
        final ArrayList<String> frequencies = new ArrayList<String>();

        // If the stats file is unreadable, it is chmodded first, then the read waits 25 ms. An
        // interrupt only ends the wait early.
        if (!new File("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state")
                .canRead()) {
            Utils.simpleCmd("chmod 0666 /sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state");

            try {
                Thread.sleep(25L);
            } catch (Exception ignored) {
            }
        }

        // keep every second token, starting with the first
        final String[] scalingFreqTimes = Utils.read("/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state")
                .split("[ \n]+");

        // Each line is "frequency time", so even indexes are frequencies: "300000 120\n422400 55"
        // gives 300000 and 422400. Leading whitespace would yield an empty first token and shift
        // the pairs.
        for (int i = 0; i < scalingFreqTimes.length; i += 2) {
            frequencies.add(scalingFreqTimes[i]);
        }

        return frequencies.toArray(new String[frequencies.size()]);
    }

    /**
     * Reads the given file and splits its content at spaces.
     *
     * @param path The path to read.
     */
    public static String[] readSpaceSeparated(final String path) {
        // Splitting on a single space keeps a trailing newline in the last token, and double
        // spaces give empty tokens.
        return Utils.read(path).split(" ");
    }

    /**
     * Converts a string array containing frequencies in KHz to MHz.
     *
     * @param frequenciesInKHz The array in KHz.
     * @return The frequency array in MHz.
     */
    public static String[] toMhzLabels(final String[] frequenciesInKHz) {
        final ArrayList<String> frequenciesInMHz = new ArrayList<String>();

        // Integer division truncates, so 422400 gives "422 MHz". A non-numeric token, including
        // one ending in a newline, throws NumberFormatException.
        for (final String frequency : frequenciesInKHz)
            frequenciesInMHz.add(Integer.toString(Integer.parseInt(frequency) / 1000)
                    + " MHz");

        return frequenciesInMHz.toArray(new String[frequenciesInMHz.size()]);
    }

    /**
     * Get the available CPU governors.
     *
     * @return The CPU governors.
     */
    public static String[] getAvailableGovernors() {
        // split drops trailing empty strings, so a final newline adds no entry.
        return Utils.read("/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors")
                .split("[ \n]+");
    }

    /**
     * Divides each value by 1000000 and labels it in MHz.
     *
     * @param frequenciesInHz The values to convert.
     * @return The labels.
     */
    public static String[] toCoarseMhzLabels(final String[] frequenciesInHz) {
        final ArrayList<String> frequenciesInMHz = new ArrayList<String>();

        // Values are divided by one million: 1500000000 gives "1500 MHz". Anything above
        // 2147483647 makes parseInt throw.
        for (final String frequency : frequenciesInHz)
            frequenciesInMHz.add(Integer.toString(Integer.parseInt(frequency) / 1000000)
                    + " MHz");

        return frequenciesInMHz.toArray(new String[frequenciesInMHz.size()]);
    }

}
