/*
 * Gathers, as string constants, the kernel interface paths the app reads and writes. These are
 * sysfs files for CPU frequency, governor and voltage tables, the I/O scheduler, GPU clocks and
 * thresholds, temperature sensors, hotplug, display color and gamma controls, and sound gains.
 * Most are absolute file paths. Those ending in "/" are directories that take a file name
 * appended, and the two congestion-control entries are dotted sysctl keys, not paths. FreqUtils
 * reads TIME_IN_STATE and CPU_GOVERNORS from here, and the class holds no state or methods.
 */
package com.cynetor.perappmodes;

public final class Files {

    // CPU voltage table
    public static final String CPU_VOLTAGES =
            "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table";
    /**
     * Directory prefix with a trailing slash; a tunable's path is formed by appending its file
     * name.
     */
    public static final String GOVERNOR_TUNABLES =
            "/sys/devices/system/cpu/cpufreq/";
    /**
     * Scheduler file of block device mmcblk0 only; no other block device is covered here.
     */
    public static final String IO_SCHEDULER =
            "/sys/block/mmcblk0/queue/scheduler";
    /**
     * Directory prefix for mmcblk0's scheduler tunables; it ends in "/" so a file name can be
     * appended.
     */
    public static final String IO_TUNABLES =
            "/sys/block/mmcblk0/queue/iosched/";
    /**
     * Read by FreqUtils.governors(), which splits it on spaces and newlines.
     */
    public static final String CPU_GOVERNORS =
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_available_governors";
    /**
     * The cpu0 paths here address only the first CPU's cpufreq node.
     */
    public static final String CPU_CURRENT_GOVERNOR =
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor";
    public static final String CPU_MAX_FREQUENCY =
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq";
    public static final String CPU_MIN_FREQUENCY =
            "/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq";
    /**
     * Module parameters of msm_kgsl_core, found under its /sys/module parameters directory.
     */
    public static final String GPU_UP_THRESHOLD =
            "/sys/module/msm_kgsl_core/parameters/up_threshold";
    public static final String GPU_DOWN_THRESHOLD =
            "/sys/module/msm_kgsl_core/parameters/down_threshold";
    /**
     * Read by FreqUtils.GPUfreqs, which splits on single spaces; GPUfreqsMHz then divides each
     * value by 1,000,000.
     */
    public static final String GPU_MAKO_FREQS =
            "/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies";
    public static final String GPU_MAKO_MAXCLK =
            "/sys/class/kgsl/kgsl-3d0/max_gpuclk";
    public static final String GPU_SAMPLE_TIME_MS =
            "/sys/module/msm_kgsl_core/parameters/sample_time_ms";
    /**
     * Directory prefix for the kgsl-3d0 device node; ends in "/".
     */
    public static final String GPU_KGSL =
            "/sys/class/kgsl/kgsl-3d0/";
    public static final String VIBRATION_AMP =
            "/sys/class/timed_output/vibrator/amp";
    /**
     * Dotted sysctl key, not a file path; in /proc/sys form it is
     * net/ipv4/tcp_available_congestion_control.
     */
    public static final String CONGESTION_ALGORITHM =
            "net.ipv4.tcp_available_congestion_control";
    /**
     * Sysctl key that selects the active algorithm, taking one of the names listed by the key
     * above.
     */
    public static final String CONGESTION_ALGORITHM_APPLY =
            "net.ipv4.tcp_congestion_control";
    public static final String LOGCAT =
            "/sys/module/logger/parameters/enabled";

    // Nexus Tegra3 temp sensor
    public static final String GROUPER_TEMP =
            "/sys/devices/platform/tegra-i2c.4/i2c-4/4-004c/temperature";

    // TI OMAP temp sensor
    public static final String TUNA_TEMP =
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature";

    // Thermal zone temp sensors
    public static final String FLO_TEMP =
            "/sys/devices/virtual/thermal/thermal_zone0/temp";
    /**
     * Holds the same path as MAKO_TEMP, thermal_zone7.
     */
    public static final String HAMMERHEAD_TEMP =
            "/sys/devices/virtual/thermal/thermal_zone7/temp";

    // Hotplugging tuners
    public static final String HOTPLUG_FIRST_LEVEL =
            "/sys/class/misc/mako_hotplug_control/first_level";
    public static final String HOTPLUG_SUSPEND_FREQUENCY =
            "/sys/class/misc/mako_hotplug_control/suspend_frequency";
    public static final String HOTPLUG_CORES_ON_TOUCH =
            "/sys/class/misc/mako_hotplug_control/cores_on_touch";
    /**
     * Directory prefix that holds the three hotplug files above; ends in "/".
     */
    public static final String HOTPLUG_CONTROL =
            "/sys/class/misc/mako_hotplug_control/";

    // KCAL calibration
    public static final String MAKO_RGB_APPLY =
            "/sys/devices/platform/kcal_ctrl.0/kcal_ctrl";
    public static final String RGB_MULTIPLIERS_MAKO =
            "/sys/devices/platform/kcal_ctrl.0/kcal";
    /**
     * Same colorcontrol directory as GAMMA_TUNA below.
     */
    public static final String RGB_MULTIPLIERS_TUNA =
            "/sys/class/misc/colorcontrol/multiplier";
    public static final String MAKO_TEMP =
            "/sys/devices/virtual/thermal/thermal_zone7/temp";
    /**
     * gammacontrol files; the RED, GREEN and BLUE _GRAYS constants point at files spelled "greys".
     */
    public static final String BRIGHTNESS =
            "/sys/class/misc/gammacontrol/brightness";
    public static final String CONTRAST =
            "/sys/class/misc/gammacontrol/contrast";
    public static final String SATURATION =
            "/sys/class/misc/gammacontrol/saturation";
    public static final String RED_GRAYS =
            "/sys/class/misc/gammacontrol/red_greys";
    public static final String RED_MIDS =
            "/sys/class/misc/gammacontrol/red_mids";
    public static final String RED_BLACKS =
            "/sys/class/misc/gammacontrol/red_blacks";
    public static final String RED_WHITES =
            "/sys/class/misc/gammacontrol/red_whites";
    public static final String GREEN_GRAYS =
            "/sys/class/misc/gammacontrol/green_greys";
    public static final String GREEN_MIDS =
            "/sys/class/misc/gammacontrol/green_mids";
    public static final String GREEN_WHITES =
            "/sys/class/misc/gammacontrol/green_whites";
    public static final String GREEN_BLACKS =
            "/sys/class/misc/gammacontrol/green_blacks";
    public static final String BLUE_WHITES =
            "/sys/class/misc/gammacontrol/blue_whites";
    public static final String BLUE_MIDS =
            "/sys/class/misc/gammacontrol/blue_mids";
    public static final String BLUE_BLACKS =
            "/sys/class/misc/gammacontrol/blue_blacks";
    public static final String BLUE_GRAYS =
            "/sys/class/misc/gammacontrol/blue_greys";
    /**
     * Lives under the s6e8aa0 backlight class device, outside gammacontrol.
     */
    public static final String ADAPTIVE_BRIGHTNESS =
            "/sys/class/backlight/s6e8aa0/acl_set";

    // Sound control tunables
    public static final String VOLUME_BOOST =
            "/sys/class/misc/soundcontrol/volume_boost";
    public static final String HEADSET_BOOST =
            "/sys/class/misc/soundcontrol/headset_boost";
    public static final String MIC_BOOST =
            "/sys/class/misc/soundcontrol/mic_boost";
    public static final String MIC_GAIN =
            "/sys/class/misc/soundcontrol/mic_gain";
    public static final String SPEAKER_BOOST =
            "/sys/class/misc/soundcontrol/speaker_boost";
    /**
     * Per-frequency table of cpu0 that FreqUtils.freqsValue reads as alternating frequency and
     * time tokens.
     */
    public static final String TIME_IN_STATE =
            "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state";

    public static final String GAMMA_TUNA =
            "/sys/class/misc/colorcontrol/v1_offset";
    public static final String OMAP_GAMMA =
            "/sys/devices/platform/omapdss/manager0/gamma";

    // Trinity kernel
    public static final String TRINITY_CONTRAST =
            "/sys/module/panel_s6e8aa0/parameters/contrast";

    // Gamma sliders
    public static final String HH_WHITE_POINT =
            "/sys/module/dsi_panel/kgamma_w";
    public static final String HH_RED_POSITIVE =
            "/sys/module/dsi_panel/kgamma_rp";
    public static final String HH_RED_NEGATIVE =
            "/sys/module/dsi_panel/kgamma_rn";
    public static final String HH_BLUE_POSITIVE =
            "/sys/module/dsi_panel/kgamma_bp";
    public static final String HH_BLUE_NEGATIVE =
            "/sys/module/dsi_panel/kgamma_bn";
    public static final String HH_GREEN_POSITIVE =
            "/sys/module/dsi_panel/kgamma_gp";
    public static final String HH_GREEN_NEGATIVE =
            "/sys/module/dsi_panel/kgamma_gn";
    public static final String HH_GAMMA_SEND =
            "/sys/module/dsi_panel/kgamma_send";

}
