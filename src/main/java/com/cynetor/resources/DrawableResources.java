package com.cynetor.resources;

/**
 * Each id must equal its entry in the compiled resource table. Inline initialised fields are
 * compile-time constants, so code referring to them keeps the value it was compiled with and must
 * be rebuilt after a change.
 */
public final class DrawableResources {
	public DrawableResources() {
	}

	public static final int activated_background_card = 0x7f020000;
	/**
	 * Activated background for a card in kitkat
	 */
	public static final int activated_background_kitkat_card = 0x7f020001;
	/**
	 * Background for a card
	 */
	public static final int card_background = 0x7f020002;
	public static final int card_foreground_kitkat_selector = 0x7f020003;
	/**
	 * foreground selector
	 */
	public static final int card_foreground_selector = 0x7f020004;
	public static final int card_kitkat_selector = 0x7f020005;
	/**
	 * Card's menu button - expand
	 */
	public static final int card_menu_button_expand = 0x7f020006;
	/**
	 * Card's menu button - more options
	 */
	public static final int card_menu_button_overflow = 0x7f020007;
	/**
	 * Card's menu button - more options rounded
	 */
	public static final int card_menu_button_rounded_overflow = 0x7f020008;
	public static final int card_multichoice_selector = 0x7f020009;
	/**
	 * background selector
	 */
	public static final int card_selector = 0x7f02000a;
	public static final int card_shadow = 0x7f02000b;
	public static final int card_undo = 0x7f02000c;
	public static final int dial_background_texture = 0x7f02000d;
	/**
	 * These fields are assigned in the static block below, so they are read at run time and cannot
	 * serve as switch case labels.
	 */
	public static final int file;
	public static final int folder;
	/**
	 * Delete
	 */
	public static final int ic_action_delete = 0x7f020015;
	/**
	 * Edit
	 */
	public static final int ic_action_edit = 0x7f020016;
	/**
	 * The values have gaps (0x7f020016 is followed by 0x7f020018), so the next id cannot be found
	 * by adding one.
	 */
	public static final int ic_add = 0x7f020018;
	public static final int ic_backup = 0x7f020019;
	public static final int ic_empty_modes;
	/**
	 * empty tunables icon
	 */
	public static final int ic_empty_tunables;
	public static final int ic_help = 0x7f020021;
	public static final int ic_launcher;
	public static final int ic_launcher_bw;
	public static final int ic_load = 0x7f020025;
	/**
	 * Card's menu button - expand icon dark normal
	 */
	public static final int ic_menu_expand_card_dark_normal = 0x7f020026;
	/**
	 * Card's menu button - expand icon dark pressed
	 */
	public static final int ic_menu_expand_card_dark_pressed = 0x7f020027;
	/**
	 * Card's menu button - more options dark normal
	 */
	public static final int ic_menu_overflow_card_dark_normal = 0x7f020028;
	/**
	 * Card's menu button - more options dark pressed
	 */
	public static final int ic_menu_overflow_card_dark_pressed = 0x7f020029;
	/**
	 * Card's menu button - more options rounded dark normal
	 */
	public static final int ic_menu_overflow_card_rounded_dark_normal = 0x7f02002a;
	/**
	 * Card's menu button - more options rounded dark pressed
	 */
	public static final int ic_menu_overflow_card_rounded_dark_pressed = 0x7f02002b;
	/**
	 * Reload applications
	 */
	public static final int ic_reload_apps = 0x7f02002d;
	public static final int ic_save = 0x7f02002e;
	/**
	 * Undo button icon
	 */
	public static final int ic_undobar_undo = 0x7f020031;
	/**
	 * Pressed background for a card
	 */
	public static final int pressed_background_card = 0x7f020036;
	/**
	 * Pressed background for a card in kitkat
	 */
	public static final int pressed_background_kitkat_card = 0x7f020037;
	public static final int repeated_strip_background = 0x7f020038;
	/**
	 * undobar here (0x7f02003a) is a different id from IdResources.undobar (0x7f0c0029). Which
	 * class is used decides what the id refers to.
	 */
	public static final int undobar = 0x7f02003a;
	public static final int undobar_button_focused = 0x7f02003b;
	public static final int undobar_button_pressed = 0x7f02003c;
	public static final int undobar_divider = 0x7f02003d;
	public static final int updater = 0x7f02003e;

	static {
		file = 0x7f020011;
		folder = 0x7f020012;
		ic_empty_modes = 0x7f02001c;
		ic_empty_tunables = 0x7f02001d;
		ic_launcher = 0x7f020022;
		ic_launcher_bw = 0x7f020024;
	}
}
