/*
 * Holds four int ids, all assigned in the static block, so none is a compile-time constant or
 * switch label.
 */
package com.cynetor.resources;

public final class MenuIdResources {
	public MenuIdResources() {
	}

	/**
	 * Add
	 */
	public static final int add;
	/**
	 * Backup Modes
	 */
	public static final int backup_modes;
	/**
	 * Save
	 */
	public static final int save;
	public static final int system_apps;

	static {
		add = 0x7f0e0000;
		backup_modes = 0x7f0e0001;
		save = 0x7f0e0003;
		system_apps = 0x7f0e0004;
	}
}
