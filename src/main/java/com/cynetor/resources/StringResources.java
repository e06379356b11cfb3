package com.cynetor.resources;

public final class StringResources {
	public StringResources() {
	}

	/**
	 * Assigned in the static block, so neither field is a compile-time constant usable as a case
	 * label.
	 */
	public static final int per_app_modes_files;
	public static final int per_app_modes_files_title;

	static {
		per_app_modes_files = 0x7f0b0000;
		per_app_modes_files_title = 0x7f0b0001;
	}
}
