/*
 * Turns kernel frequency, governor and voltage tables into string arrays for display by reading
 * them with Utils.read and splitting on whitespace. Paired tables become one token list that is
 * then separated by even or odd position, and MHz labels are made by integer division.
 */
package com.cynetor.perappmodes;

import java.io.File;
import java.util.ArrayList;

public class FreqUtils {

    public static String[] freqsValue() {

        File time_in_state = new File(Files.TIME_IN_STATE);
        // If time_in_state can't be read, its mode is set to 0666 through the shell and the thread
        // waits 25 ms before reading; an interrupted sleep is ignored.
        if (!time_in_state.canRead()) {
            Utils.simpleCmd("chmod 0666 " + Files.TIME_IN_STATE);

            try { Thread.sleep(25); } catch (Exception ex) { }
        }

        String[] mFreqs = Utils.read(Files.TIME_IN_STATE).split("[ \n]+");
        ArrayList<String> mNewFreqs = new ArrayList<>();

        // Lines are "frequency time", so even indices are frequencies: "300000 120\n422400 56"
        // gives 300000 and 422400.
        for (int i = 0; i < mFreqs.length; i = i + 2) {
            mNewFreqs.add(mFreqs[i]);
        }

        return mNewFreqs.toArray(new String[mNewFreqs.size()]);

    }

    public static String[] freqsMhz(String[] freqs) {

        ArrayList<String> mFreqsMhz = new ArrayList<>();

        for (String freq : freqs) {
            // Input is in kHz and the division truncates: "1512000" gives "1512 MHz". A
            // non-numeric token throws NumberFormatException.
            String newFreq = Integer.toString(Integer.parseInt(freq) / 1000);
            mFreqsMhz.add(newFreq + " MHz");
        }

        return mFreqsMhz.toArray(new String[mFreqsMhz.size()]);
    }

    public static String[] governors() {

        return Utils.read(Files.CPU_GOVERNORS).split("[ \n]+");

    }

    public static String[] parseVolts(String voltages_file) {
        // Example: "1500mhz: 1200 mV" becomes "1500 1200 " and splits into 1500 and 1200; split
        // drops the trailing empty token.
        String base_voltages = Utils.read(voltages_file);

        // strip colons and unit letters, then split on whitespace
        return base_voltages.replaceAll("[:mhzMHZvV]", "").split("[ \n]+");

    }

    // Get voltages
    public static String[] voltages(String[] voltages) {
        ArrayList<String> volts = new ArrayList<>();

        // Odd positions of the parseVolts output are voltages; freqsFromVolts takes the even ones.
        for (int i = 0; i < voltages.length; i++) {
            if (i % 2 != 0)
                volts.add(voltages[i]);
        }

        return volts.toArray(new String[volts.size()]);

    }

    // Get frequencies from voltages
    public static String[] freqsFromVolts(String[] voltages) {
        ArrayList<String> volts = new ArrayList<>();

        for (int i = 0; i < voltages.length; i++) {
            if (i % 2 == 0)
                volts.add(voltages[i]);
        }

        return volts.toArray(new String[volts.size()]);
    }

    public static String[] GPUfreqs(String gpu_freqs_file) {

        // Unlike the other readers, this splits on a single space only.
        return Utils.read(gpu_freqs_file).split(" ");

    }

    public static String[] GPUfreqsMHz(String[] gpu_freqs) {

        ArrayList<String> mFreqsMhz = new ArrayList<>();

        for (String freq : gpu_freqs) {
            // Values are in Hz: "400000000" gives "400 MHz".
            String newFreq = Integer.toString(Integer.parseInt(freq) / 1000000);
            mFreqsMhz.add(newFreq + " MHz");
        }

        return mFreqsMhz.toArray(new String[mFreqsMhz.size()]);

    }
}
