/*
 * Four parallel lists, one entry per app at the same index, filled together by AppPicker and read
 * by position in the list adapter.
 */
package com.cynetor.perappmodes;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsList {
	 public List<Drawable> mIcon = new ArrayList<Drawable>();
	 public List<String> mTitle = new ArrayList<String>();
	 public List<String> mSummary = new ArrayList<String>();
	 public List<String> mPackageName = new ArrayList<String>();
}
