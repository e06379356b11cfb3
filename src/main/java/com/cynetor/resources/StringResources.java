/*
 * Holds int identifiers for text entries as public static final fields and has no methods, so
 * callers read them by name. Most carry a decimal literal initializer and are therefore
 * compile-time constants that javac copies into every class using them, so a changed number
 * reaches those callers only when they are recompiled. Six fields are blank finals assigned in the
 * static block at the end and are read at runtime. Related entries share a base name with a
 * _title, _summary, _msg or _desc companion.
 */
package com.cynetor.resources;

public final class StringResources {
    public StringResources() {
    }

    /**
     * Given values only in the static block, so a switch case label cannot name either one, and
     * the first read of either initializes this class.
     */
    public static final int per_app_modes_files;
    public static final int per_app_modes_files_title;

    /**
     * Position says nothing about value: plus (2131230727) is declared after apply (2131230729),
     * and list_card_undo_title (2131230721) after both, so find an entry by name, never by
     * counting lines or adding to a neighbour.
     */
    public static final int app_name = 2131230720;
    public static final int minus = 2131230728;
    public static final int apply = 2131230729;
    public static final int plus = 2131230727;
    public static final int list_card_undo_title = 2131230721;

    /**
     * fku_app_name and drawer_app_name are distinct from app_name (2131230723, 2131230722 and
     * 2131230720); all are plain int, so passing one where another is meant compiles and selects a
     * different entry.
     */
    public static final int fku_app_name = 2131230723;
    public static final int drawer_app_name = 2131230722;
    public static final int menu_settings = 2131230725;
    public static final int set_on_boot = 2131230724;
    /**
     * A _summary and _title pair is linked only by name: device_supported_summary is 2131230726
     * while device_supported_title is 2131231016, 290 apart.
     */
    public static final int device_supported_summary = 2131230726;
    public static final int device_supported_title = 2131231016;

    /**
     * Decimal int literals must stay at or below 2147483647; the largest decimal here, hello_world
     * at 2131231042, is inside that range, and a literal beyond it fails to compile.
     */
    public static final int loading = 2131230730;
    public static final int auto_flash = 2131230731;
    public static final int backup = 2131230733;
    public static final int backup_edittext_hint = 2131230734;
    public static final int restore = 2131230735;
    public static final int delete = 2131230736;
    public static final int no_long_press_description = 2131230737;
    /**
     * ok (2131230738), yes (2131230743) and no (2131230744) are three separate entries; nothing
     * here ties them together.
     */
    public static final int ok = 2131230738;
    public static final int save = 2131230739;
    public static final int profile_name_edittext_hint = 2131230740;
    public static final int download_zip = 2131230732;
    public static final int yes = 2131230743;
    public static final int no = 2131230744;
    public static final int are_you_sure = 2131230742;
    public static final int file_is_too_big = 2131230741;
    public static final int flash_reboot_recovery = 2131230746;
    public static final int flash_successful_toast = 2131230745;
    public static final int create_new_mode = 2131230747;
    public static final int choose_a_new_mode = 2131230748;
    /**
     * current_mode, no_available_modes and no_available_modes_click_to_add receive 2131230749,
     * 2131231006 and 2131231007 in the static block, so unlike their neighbours they are fetched
     * from this class rather than copied into callers.
     */
    public static final int current_mode;
    public static final int no_available_modes;
    public static final int no_available_modes_click_to_add;
    public static final int kernel_file_not_found = 2131230750;
    public static final int no_internet_connection = 2131230751;

    public static final int my_google_plus_profile = 2131230755;
    public static final int google_plus_community = 2131230756;
    public static final int my_twitter_profile = 2131230757;
    /**
     * not_supported (2131230754) and supported (2131230753) are declared in reverse value order;
     * device_not_supported and color_device_not_supported further down are two more distinct
     * entries.
     */
    public static final int not_supported = 2131230754;
    public static final int supported = 2131230753;
    public static final int prepare_for_ota_category_title = 2131230758;
    public static final int ota_prepare_title = 2131230759;
    public static final int ota_prepare_summary = 2131230760;
    public static final int ota_prepare_success_toast = 2131230761;
    public static final int xda_nexus = 2131230763;
    public static final int xda_nexus7 = 2131230764;
    public static final int xda_nexus4 = 2131230765;
    public static final int xda_nexus10 = 2131230766;
    public static final int no_application = 2131230768;
    public static final int not_set = 2131230767;
    public static final int bad_download = 2131230769;

    /**
     * Each _msg entry pairs with its base name, and these pairs fill 2131230800 to 2131230807;
     * set_on_boot_tutorial_title holds 2131230800, one below its _msg, although it is declared
     * after it.
     */
    public static final int set_on_boot_tutorial_msg = 2131230801;
    public static final int set_on_boot_tutorial_title = 2131230800;
    public static final int applications_list = 2131230802;
    public static final int applications_list_msg = 2131230803;
    public static final int create_modes = 2131230804;
    public static final int create_modes_msg = 2131230805;
    public static final int delete_modes = 2131230806;
    public static final int delete_modes_msg = 2131230807;
    public static final int enabled = 2131230808;
    public static final int disabled = 2131230809;
    /**
     * heating_the_servers through has_been_downloaded fill 2131230810 to 2131230816 with one value
     * each, but heating_the_servers (2131230811) is declared ahead of preparing_to_download
     * (2131230810).
     */
    public static final int heating_the_servers = 2131230811;
    public static final int preparing_to_download = 2131230810;
    public static final int downloading = 2131230812;
    public static final int error = 2131230813;
    public static final int canceled_download = 2131230814;
    public static final int download_completed = 2131230815;
    public static final int has_been_downloaded = 2131230816;
    public static final int flashing_as_we_speak = 2131230817;
    public static final int recovery_flash = 2131230818;
    public static final int rebooting_the_device = 2131230819;
    public static final int current_kernel = 2131230820;
    public static final int latest_available_version = 2131230821;
    public static final int new_version = 2131230822;
    public static final int buy = 2131230783;
    public static final int how_to_use_this_app = 2131230791;
    public static final int how_to_use_this_app_msg = 2131230792;
    public static final int rgb_multipliers = 2131230793;
    public static final int rgb_multipliers_msg = 2131230794;
    public static final int set_colors_on_boot = 2131230795;
    public static final int set_colors_on_boot_msg = 2131230796;
    /**
     * From auto_reboot to download_path each _title is one below its _summary (2131230770 and
     * 2131230771, up to 2131230776 and 2131230777); the gap lives only in the data, so look each
     * up by name rather than adding one.
     */
    public static final int auto_reboot_title = 2131230770;
    public static final int auto_reboot_summary = 2131230771;
    public static final int clear_app_data_title = 2131230772;
    public static final int clear_app_data_summary = 2131230773;
    public static final int disable_per_app_modes_service_title = 2131230774;
    public static final int disable_per_app_modes_service_summary = 2131230775;
    public static final int download_path_title = 2131230776;
    public static final int download_path_summary = 2131230777;
    public static final int no_root = 2131230778;
    public static final int no_root2 = 2131230779;
    public static final int color_utils_set_on_boot = 2131230797;
    public static final int color_utils_set_on_boot_desc = 2131230798;

    public static final int support = 2131230752;
    public static final int retry = 2131230782;
    public static final int no_license = 2131230781;
    public static final int close = 2131230780;
    public static final int connected_offline = 2131230785;
    public static final int connected_no_connection = 2131230786;
    public static final int swipe_away = 2131230787;
    public static final int swipe_items_msg = 2131230788;
    public static final int backup_kernel = 2131230789;
    public static final int backup_kernel_msg = 2131230790;
    public static final int deselect_the_mode = 2131230784;

    public static final int xionidis_disc = 2131230977;
    public static final int christian_desc = 2131230978;
    public static final int crowdin_desc = 2131230975;
    public static final int digital_ocean_desc = 2131230976;

    public static final int file_info = 2131230968;
    public static final int open_the_file = 2131230969;
    public static final int file_manager_summary = 2131231036;
    public static final int file_explorer_summary = 2131230762;
    /**
     * no_custom_paths_msg has no initializer; the static block gives it 2131230989.
     */
    public static final int no_custom_paths_msg;
    public static final int extra_view_info = 2131230991;
    public static final int file_name = 2131230985;
    public static final int file_path = 2131230986;
    public static final int fire_it_up = 2131230987;
    public static final int no_modes_dialog = 2131230992;
    /**
     * The three preference_ title and summary pairs occupy 2131230993 to 2131230998 in declaration
     * order, title first, so here each summary is its title plus one.
     */
    public static final int preference_create_title = 2131230993;
    public static final int preference_create_summary = 2131230994;
    public static final int preference_manage_title = 2131230995;
    public static final int preference_manage_summary = 2131230996;
    public static final int preference_custom_path_title = 2131230997;
    public static final int preference_custom_path_summary = 2131230998;
    public static final int add_new_custom_path = 2131230988;
    public static final int auto_flas_img_zip = 2131230970;
    public static final int set = 2131230971;
    public static final int create = 2131230972;
    public static final int franco_kernel_updater_v = 2131230974;
    public static final int device_status = 2131230973;
    public static final int previous_dir = 2131230990;
    public static final int help = 2131230999;

    /**
     * min_brightness_desc is its base plus 17 (2131230918 + 17 = 2131230935), as are many _desc
     * fields further down, such as vibration_amp_desc and logcat_desc; the CPU and GPU pairs use
     * other gaps, so never compute a _desc id.
     */
    public static final int min_brightness = 2131230918;
    public static final int min_brightness_desc = 2131230935;
    public static final int load_modes = 2131230836;
    public static final int backup_modes = 2131230837;
    /**
     * The twelve gamma fields are declared in descending value, from
     * blue_gamma_brightness_negative at 2131230849 down to red_gamma_curve_positive at 2131230838,
     * each one below the previous.
     */
    public static final int blue_gamma_brightness_negative = 2131230849;
    public static final int blue_gamma_brightness_positive = 2131230848;
    public static final int blue_gamma_curve_negative = 2131230847;
    public static final int blue_gamma_curve_positive = 2131230846;
    public static final int green_gamma_brightness_negative = 2131230845;
    public static final int green_gamma_brightness_positive = 2131230844;
    public static final int green_gamma_curve_negative = 2131230843;
    public static final int green_gamma_curve_positive = 2131230842;
    public static final int red_gamma_brightness_negative = 2131230841;
    public static final int red_gamma_brightness_positive = 2131230840;
    public static final int red_gamma_curve_negative = 2131230839;
    public static final int red_gamma_curve_positive = 2131230838;
    public static final int white_point_brightness = 2131230850;
    /**
     * The sign-out pair (2131230851, 2131230852) precedes the sign-in pair (2131230853,
     * 2131230854); in both, _title is one below _summary.
     */
    public static final int game_services_sign_out_title = 2131230851;
    public static final int game_services_sign_out_summary = 2131230852;
    public static final int game_services_sign_in_title = 2131230853;
    public static final int game_services_sign_in_summary = 2131230854;
    public static final int current_profile = 2131230860;
    public static final int no_profiles = 2131230859;
    public static final int load_preloaded_profiles = 2131230855;
    public static final int color_profiles_list = 2131230856;
    public static final int share = 2131230857;
    public static final int share_profile_dialog_title = 2131230858;
    public static final int none = 2131230861;
    public static final int manage = 2131230862;
    public static final int show_achievements_title = 2131230863;
    public static final int show_achievements_summary = 2131230864;
    public static final int toast_disable_title = 2131230865;
    public static final int toast_disable_summary = 2131230866;
    public static final int download_path_hint = 2131230867;
    public static final int choose_this = 2131230868;
    public static final int temperature_title = 2131230869;
    public static final int load_profile_success = 2131230830;

    public static final int device_not_supported = 2131230828;
    public static final int color_device_not_supported = 2131230829;
    public static final int cpu_temp_notification_title = 2131230823;
    public static final int cpu_temp_notification_summary = 2131230824;
    public static final int navigation_drawer_showcaseview_title = 2131230826;
    public static final int navigation_drawer_showcaseview_msg = 2131230827;
    public static final int cpu_temperature_notification_text = 2131230825;
    public static final int rate = 2131230831;
    public static final int rate_message = 2131230832;
    public static final int rate_button = 2131230833;
    /**
     * never_button (2131230835) is declared before later_button, although later_button holds the
     * lower value, 2131230834.
     */
    public static final int never_button = 2131230835;
    public static final int later_button = 2131230834;

    /**
     * Each _desc here is three above its base: omap_gamma is 2131230870 and omap_gamma_desc
     * 2131230873; adaptive_brightness, declared further down at 2131230872, keeps the same gap
     * with its _desc at 2131230875.
     */
    public static final int omap_gamma = 2131230870;
    public static final int omap_gamma_desc = 2131230873;
    public static final int trinity_contrast = 2131230871;
    public static final int trinity_contrast_desc = 2131230874;

    // CPU
    public static final int max_cpu_freq = 2131230876;
    /**
     * Gaps vary inside one group: the CPU _desc entries sit nine above their base (2131230876 to
     * 2131230885), gpu_oc_desc only four (2131230880 to 2131230884), and voltage, governor and
     * hotplug control eight, so map each pair by name.
     */
    public static final int max_cpu_freq_desc = 2131230885;
    public static final int min_cpu_freq = 2131230877;
    public static final int min_cpu_freq_desc = 2131230886;
    public static final int current_governor = 2131230878;
    public static final int current_governor_desc = 2131230887;

    // GPU
    public static final int gpu_control = 2131230879;
    public static final int gpu_control_desc = 2131230888;
    public static final int gpu_oc = 2131230880;
    public static final int gpu_oc_desc = 2131230884;

    public static final int voltage_control = 2131230881;
    public static final int voltage_control_desc = 2131230889;
    public static final int governor_control = 2131230882;
    public static final int governor_control_desc = 2131230890;
    public static final int hotplug_control = 2131230883;
    public static final int hotplug_control_desc = 2131230891;
    public static final int max_gpu_freq = 2131230892;
    public static final int max_gpu_freq_desc = 2131230893;

    /**
     * red, green and blue are 2131230950 to 2131230952; each colour's four tone entries run in
     * value order greys, mids, blacks, whites (red 2131230953 to 2131230956), while declaration
     * lists whites, mids, greys, blacks, with blue's group first.
     */
    public static final int red = 2131230950;
    public static final int green = 2131230951;
    public static final int blue = 2131230952;
    public static final int blue_whites = 2131230964;
    public static final int blue_mids = 2131230962;
    public static final int blue_greys = 2131230961;
    public static final int blue_blacks = 2131230963;
    public static final int green_whites = 2131230960;
    public static final int green_mids = 2131230958;
    public static final int green_greys = 2131230957;
    public static final int green_blacks = 2131230959;
    public static final int red_whites = 2131230956;
    public static final int red_mids = 2131230954;
    public static final int red_greys = 2131230953;
    public static final int red_blacks = 2131230955;
    /**
     * contrast, brightness and saturation are 2131230965 to 2131230967; brightness is distinct
     * from min_brightness (2131230918) and white_point_brightness (2131230850).
     */
    public static final int contrast = 2131230965;
    public static final int brightness = 2131230966;
    public static final int saturation = 2131230967;
    public static final int play_store_description = 2131231040;

    public static final int read_file_content = 2131231041;
    public static final int hello_world = 2131231042;

    public static final int timer_desc = 2131230905;
    public static final int cores_on_touch_desc = 2131230899;

    /**
     * The three changelog_ entries are consecutive, 2131231037 to 2131231039, just below
     * play_store_description at 2131231040.
     */
    public static final int changelog_internal_error_parsing = 2131231037;
    public static final int changelog_header_version = 2131231038;
    public static final int changelog_row_bulletpoint = 2131231039;

    /**
     * ok_ready (2131231011) differs from ok (2131230738); in the _title and _summary pairs that
     * follow, the summary is always the title plus one, e.g. status_title 2131231012 and
     * status_summary 2131231013.
     */
    public static final int ok_ready = 2131231011;
    public static final int status_title = 2131231012;
    public static final int status_summary = 2131231013;
    public static final int support_title = 2131231014;
    public static final int support_summary = 2131231015;
    public static final int franco_kernel_title = 2131231017;
    public static final int franco_kernel_summary = 2131231018;
    public static final int lean_kernel_title = 2131231019;
    public static final int lean_kernel_summary = 2131231020;
    public static final int oc_uv_title = 2131231023;
    public static final int oc_uv_summary = 2131231024;
    public static final int backup_restore_title = 2131231021;
    public static final int backup_restore_summary = 2131231022;
    public static final int settings_title = 2131231033;
    public static final int settings_summary = 2131231034;
    public static final int file_manager_title = 2131231035;
    public static final int system_monitor_title = 2131231031;
    public static final int system_monitor_summary = 2131231032;
    public static final int power_modes_title = 2131231029;
    public static final int power_modes_summary = 2131231030;
    public static final int color_control_title = 2131231027;
    public static final int color_control_summary = 2131231028;
    public static final int kernel_settings_title = 2131231025;
    public static final int kernel_settings_summary = 2131231026;
    public static final int mode_name_hint = 2131231005;
    public static final int system_apps_toggle = 2131231004;
    public static final int service_notification_title = 2131231008;
    public static final int service_notification_summary = 2131231009;
    public static final int share_per_app_modes = 2131231010;
    /**
     * Here the order flips: enable_kernel_update_check_summary is 2131231000, one below its _title
     * at 2131231001, so assuming title plus one would select the wrong entry.
     */
    public static final int enable_kernel_update_check_title = 2131231001;
    public static final int enable_kernel_update_check_summary = 2131231000;
    public static final int new_kernel = 2131231002;
    public static final int new_kernel_description = 2131231003;

    // Per app modes
    public static final int per_app_modes_control_applications = 2131230979;
    /**
     * Each per_app_modes_control_ _desc is its base plus three (2131230979 and 2131230982 for
     * applications); per_app_modes_list_msg at 2131230799 lies well outside this run.
     */
    public static final int per_app_modes_control_applications_desc = 2131230982;
    public static final int per_app_modes_control_create = 2131230980;
    public static final int per_app_modes_control_create_desc = 2131230983;
    public static final int per_app_modes_control_manage = 2131230981;
    public static final int per_app_modes_control_manage_desc = 2131230984;
    public static final int per_app_modes_list_msg = 2131230799;

    public static final int tegra_screen_smart_dimmer = 2131230912;
    public static final int tegra_screen_smart_dimmer_desc = 2131230929;
    public static final int vibration_amp = 2131230910;
    public static final int vibration_amp_desc = 2131230927;
    public static final int cpu_temp_threshold = 2131230908;
    public static final int cpu_temp_threshold_desc = 2131230925;
    public static final int fsync_system_call = 2131230909;
    public static final int fsync_system_call_desc = 2131230926;
    public static final int usb_fast_charge = 2131230911;
    public static final int usb_fast_charge_desc = 2131230928;
    public static final int thermal_throttling = 2131230913;
    public static final int thermal_throttling_desc = 2131230930;

    public static final int backlight_dimmer = 2131230917;
    public static final int backlight_dimmer_desc = 2131230934;

    /**
     * utils, rgb and gamma put each _desc three above its base (2131230940 and 2131230943), but
     * load_profile and save_profile use a gap of two (2131230946 and 2131230948).
     */
    public static final int utils = 2131230940;
    public static final int utils_desc = 2131230943;
    public static final int rgb = 2131230941;
    public static final int rgb_desc = 2131230944;
    public static final int mic_gain = 2131230921;
    public static final int mic_gain_desc = 2131230938;
    public static final int headphones_volume_boost = 2131230919;
    public static final int headphones_volume_boost_desc = 2131230936;
    public static final int gamma = 2131230942;
    public static final int gamma_desc = 2131230945;
    public static final int load_profile = 2131230946;
    public static final int load_profile_desc = 2131230948;
    public static final int save_profile = 2131230947;
    public static final int save_profile_desc = 2131230949;
    public static final int speaker_gain = 2131230922;
    public static final int speaker_gain_desc = 2131230939;
    public static final int headset_gain_boost = 2131230920;
    public static final int headset_gain_boost_desc = 2131230937;

    public static final int battery_life_extender = 2131230915;
    public static final int battery_life_extender_desc = 2131230932;
    public static final int congestion_algorithm = 2131230916;
    public static final int congestion_algorithm_desc = 2131230933;
    public static final int adaptive_brightness = 2131230872;
    public static final int adaptive_brightness_desc = 2131230875;

    public static final int io_scheduler_control = 2131230906;
    public static final int io_scheduler_control_desc = 2131230923;
    public static final int io_scheduler = 2131230907;
    public static final int io_scheduler_desc = 2131230924;
    /**
     * These ten _desc fields cover 2131230894 to 2131230904; 2131230899 in that range belongs to
     * cores_on_touch_desc, and timer_desc takes 2131230905.
     */
    public static final int max_load_counter_desc = 2131230903;
    public static final int up_threshold_desc = 2131230894;
    public static final int first_level_desc = 2131230898;
    public static final int load_threshold_desc = 2131230897;
    public static final int sample_time_ms_desc = 2131230896;
    public static final int down_threshold_desc = 2131230895;
    public static final int high_load_counter_desc = 2131230902;
    public static final int suspend_frequency_desc = 2131230900;
    public static final int cpufreq_unplug_limit_desc = 2131230901;
    public static final int min_time_cpu_online_desc = 2131230904;

    // Logcat
    public static final int logcat = 2131230914;
    public static final int logcat_desc = 2131230931;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // These two are written in hex while every other value in this class is decimal;
        // 0x7f0b0000 is 2131427328, so convert before comparing ids across the two notations.
        per_app_modes_files = 0x7f0b0000;
        per_app_modes_files_title = 0x7f0b0001;
        // Java requires each blank final above to be assigned exactly once. Dropping an
        // assignment, or adding a second one, is a compile error, and no code in this class reads
        // any of them before this block. The block runs once, when the class is first initialized,
        // and the order of the lines does not matter because none depends on another.
        current_mode = 2131230749;
        no_available_modes = 2131231006;
        no_available_modes_click_to_add = 2131231007;
        no_custom_paths_msg = 2131230989;
    }
}
