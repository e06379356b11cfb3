/*
 * Holds int identifiers as public static final fields, every value beginning 0x7f03, with no
 * methods. Most fields carry an initializer and are inlined into callers at compile time. Sixteen
 * are blank finals assigned in the static block, read from this class at runtime and unusable as
 * switch case labels.
 */
package com.cynetor.resources;

public final class LayoutResources {
	public LayoutResources() {
	}

	public static final int card_base_layout = 0x7f03000a;
	/**
	 * Card application layout
	 */
	public static final int card_application_layout;
	public static final int card_undo_layout = 0x7f030013;
	/**
	 * Applications fragment
	 */
	public static final int applications_fragment_layout = 0x7f030004;
	public static final int base_header_layout = 0x7f030005;
	public static final int base_shadow_layout = 0x7f030006;
	public static final int base_thumbnail_layout = 0x7f030007;
	public static final int buy_full = 0x7f030008;
	public static final int card_expand_layout;
	public static final int card_expand_small_layout;
	public static final int card_layout = 0x7f03000d;
	public static final int card_manage_layout = 0x7f03000e;
	public static final int card_overlay_layout = 0x7f03000f;
	public static final int card_preference_layout;
	public static final int card_thumbnail_layout = 0x7f030011;
	public static final int card_thumbnail_overlay_layout = 0x7f030012;
	public static final int general_fragment_layout = 0x7f030027;
	public static final int inner_base_expand = 0x7f030028;
	public static final int inner_base_header = 0x7f030029;
	/**
	 * Card's inner base main layout
	 */
	public static final int inner_base_main = 0x7f03002a;
	public static final int list_card_layout = 0x7f03002b;
	public static final int list_card_thumbnail_layout = 0x7f03002c;
	public static final int list_card_undo_message = 0x7f03002d;
	public static final int list_view_layout = 0x7f03002e;
	public static final int dialog_custom_tunable_help;
	public static final int dialog_listview_layout;
	public static final int dialog_new_custom_path;
	public static final int dialog_set_settings_layout;
	public static final int dialog_empty_view_with_icon_layout;
	public static final int dialog_file_manager;
	public static final int file_manager_back_view = 0x7f030023;
	public static final int file_manager_rows_layout;
	public static final int dialog_listview_textview;
	public static final int dialog_per_app_modes_textview;
	public static final int empty_view_with_icon_layout;
	public static final int manage_applications_item = 0x7f030030;
	public static final int demo_fragment_list_gplaycard;
	public static final int secondary_action_button_edit = 0x7f030037;
	/**
	 * secondary_action_button_delete is 0x7f030036, one below secondary_action_button_edit on the
	 * line above, so declaration order is not value order.
	 */
	public static final int secondary_action_button_delete = 0x7f030036;
	public static final int per_app_modes_creation_list_view_layout_fragment = 0x7f030035;
	public static final int per_app_modes_creation_list_view_layout = 0x7f030034;
	public static final int wiki_fragment_layout = 0x7f03003b;
	public static final int empty_layout = 0x7f030021;
	/**
	 * dialog_set_app_mode_layout (0x7f03001e, set in the static block) and
	 * dialog_set_app_mode_no_rows_layout (0x7f03001f) are adjacent values, yet only the second is
	 * inlined into callers.
	 */
	public static final int dialog_set_app_mode_layout;
	public static final int dialog_set_app_mode_no_rows_layout = 0x7f03001f;

	static {
		// Each blank final is assigned here exactly once; the block runs when one of them is first
		// read, and the order of lines does not matter.
		card_application_layout = 0x7f030009;
		card_expand_layout = 0x7f03000b;
		card_expand_small_layout = 0x7f03000c;
		card_preference_layout = 0x7f030010;
		demo_fragment_list_gplaycard = 0x7f030014;
		dialog_custom_tunable_help = 0x7f030015;
		dialog_empty_view_with_icon_layout = 0x7f030016;
		dialog_file_manager = 0x7f030017;
		dialog_listview_layout = 0x7f030019;
		dialog_listview_textview = 0x7f03001a;
		dialog_new_custom_path = 0x7f03001b;
		dialog_per_app_modes_textview = 0x7f03001d;
		dialog_set_app_mode_layout = 0x7f03001e;
		dialog_set_settings_layout = 0x7f030020;
		empty_view_with_icon_layout = 0x7f030022;
		file_manager_rows_layout = 0x7f030024;
	}
}
