/*
 * Holds int identifiers as public static final fields, every value beginning 0x7f0c, and has no
 * methods, so callers read the fields by name. Fields with an initializer are compile-time
 * constants that javac copies into each calling class, so a changed value reaches a caller only
 * when that caller is recompiled. Blank finals such as add and save get their values in the static
 * block instead. They are read from this class at runtime and cannot be named in a switch case
 * label.
 */
package com.cynetor.resources;

public final class IdResources {
	public IdResources() {
	}

	/**
	 * Source order does not follow value: action_item is 0x7f0c0054 while actions_view_container,
	 * three lines down, is 0x7f0c0007, so never derive one id from another by offset or position.
	 */
	public static final int action_item = 0x7f0c0054;
	public static final int action_item_view = 0x7f0c0055;
	public static final int action_view;
	public static final int actions_view_container = 0x7f0c0007;
	/**
	 * Add
	 */
	public static final int add;
	public static final int add_custom_path;
	/**
	 * Application icon
	 */
	public static final int app_icon;
	public static final int app_disabled = 0x7f0c000c;
	public static final int app_mode = 0x7f0c000b;
	/**
	 * Application name
	 */
	public static final int app_name = 0x7f0c0009;
	public static final int app_on_sdcard = 0x7f0c000a;
	public static final int applications_list_view = 0x7f0c0011;
	public static final int apply_button;
	public static final int apply_new_setting_edittext;
	/**
	 * back is a blank final given 0x7f0c0031 in the static block, while back_view on the next line
	 * is an inlined constant 0x7f0c0045; they are separate entries despite the shared prefix.
	 */
	public static final int back;
	public static final int back_view = 0x7f0c0045;
	/**
	 * Backup Mode
	 */
	public static final int backup_mode;
	public static final int buy = 0x7f0c001b;
	public static final int card_content_expand_layout = 0x7f0c0025;
	public static final int card_expand_inner_simple_title = 0x7f0c004d;
	public static final int card_header_button_expand = 0x7f0c0015;
	public static final int card_header_button_frame = 0x7f0c0013;
	public static final int card_header_button_other = 0x7f0c0016;
	public static final int card_header_button_overflow = 0x7f0c0014;
	public static final int card_header_inner_frame = 0x7f0c0012;
	public static final int card_header_inner_simple_title = 0x7f0c004e;
	public static final int card_header_layout = 0x7f0c0024;
	public static final int card_main_content_layout = 0x7f0c001e;
	public static final int card_main_inner_simple_title = 0x7f0c004f;
	public static final int card_main_layout = 0x7f0c0023;
	public static final int card_overlap = 0x7f0c0026;
	public static final int card_shadow_layout = 0x7f0c001f;
	public static final int card_shadow_view = 0x7f0c0017;
	public static final int card_thumb_and_content_layout = 0x7f0c0027;
	public static final int card_thumbnail_layout = 0x7f0c0028;
	public static final int card_thumbnail_image = 0x7f0c0018;
	/**
	 * undobar here is 0x7f0c0029 while DrawableResources.undobar is 0x7f02003a; both are plain
	 * int, so reading it from the wrong class still compiles and yields the other value.
	 */
	public static final int undobar = 0x7f0c0029;
	public static final int undobar_button = 0x7f0c002b;
	public static final int undobar_message = 0x7f0c002a;
	public static final int carddemo_list_gplaycard;
	public static final int carddemo_myapps_main_inner_secondaryTitle;
	public static final int carddemo_myapps_main_inner_title;
	public static final int choose_a_new_mode = 0x7f0c003e;
	/**
	 * Delete
	 */
	public static final int delete;
	public static final int delete_button = 0x7f0c0005;
	/**
	 * Deselect
	 */
	public static final int deselect;
	/**
	 * Dialog list view
	 */
	public static final int dialog_list_view;
	/**
	 * Dialog listview's textview
	 */
	public static final int dialog_listview_textview = 0x7f0c0036;
	public static final int dialog_per_app_modes_listview_textview = 0x7f0c003d;
	/**
	 * Dialog content view
	 */
	public static final int dialog_fragment_content_view = 0x7f0c0030;
	public static final int empty_state;
	/**
	 * Divider
	 */
	public static final int divider;
	/**
	 * Edit
	 */
	public static final int edit;
	public static final int edit_button = 0x7f0c0006;
	public static final int empty_view = 0x7f0c004a;
	public static final int empty_view_info = 0x7f0c004b;
	/**
	 * empty_layout here is 0x7f0c0044, but LayoutResources.empty_layout is 0x7f030021; the same
	 * name in two classes denotes two unrelated ids.
	 */
	public static final int empty_layout = 0x7f0c0044;
	public static final int list_view = 0x7f0c004c;
	/**
	 * Dialog file manager's listview 
	 */
	public static final int file_manager_list_view;
	public static final int file_name = 0x7f0c0037;
	public static final int file_name_edit_text;
	public static final int file_path = 0x7f0c0039;
	public static final int file_path_edit_text;
	/**
	 * Help
	 */
	public static final int help;
	public static final int icon;
	public static final int image;
	public static final int list_card_undobar = 0x7f0c0051;
	public static final int list_card_undobar_button = 0x7f0c0053;
	public static final int list_card_undobar_message = 0x7f0c0052;
	public static final int list_cardId = 0x7f0c0050;
	/**
	 * Load Mode
	 */
	public static final int load_mode;
	public static final int message;
	/**
	 * Rename
	 */
	public static final int rename;
	/**
	 * Save
	 */
	public static final int save;
	public static final int summary = 0x7f0c001a;
	/**
	 * System applications
	 */
	public static final int system_apps;
	public static final int title;
	public static final int welcome_text = 0x7f0c0041;
	public static final int set_on_boot_icon = 0x7f0c0058;

	static {
		// Runs once, on the first read of one of these blank finals, because reading an inlined
		// constant does not initialize the class; each assignment must appear exactly once or
		// compilation fails.
		action_view = 0x7f0c0047;
		add = 0x7f0c0060;
		add_custom_path = 0x7f0c003b;
		app_icon = 0x7f0c0008;
		apply_button = 0x7f0c0043;
		apply_new_setting_edittext = 0x7f0c0042;
		back = 0x7f0c0031;
		backup_mode = 0x7f0c0061;
		carddemo_list_gplaycard = 0x7f0c002c;
		carddemo_myapps_main_inner_secondaryTitle = 0x7f0c001d;
		carddemo_myapps_main_inner_title = 0x7f0c001c;
		delete = 0x7f0c0022;
		deselect = 0x7f0c0040;
		dialog_list_view = 0x7f0c0035;
		divider = 0x7f0c003f;
		edit = 0x7f0c0020;
		empty_state = 0x7f0c002e;
		file_manager_list_view = 0x7f0c0032;
		file_name_edit_text = 0x7f0c0038;
		file_path_edit_text = 0x7f0c003a;
		help = 0x7f0c005f;
		icon = 0x7f0c0046;
		image = 0x7f0c002f;
		load_mode = 0x7f0c0062;
		message = 0x7f0c002d;
		rename = 0x7f0c0021;
		save = 0x7f0c0064;
		system_apps = 0x7f0c0065;
		title = 0x7f0c0019;
	}
}
