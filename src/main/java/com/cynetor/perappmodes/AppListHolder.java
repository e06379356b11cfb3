/*
 * Holds one app-list load as four public lists plus the lister that made it; AppModesPage builds
 * one card per index, so whoever fills the lists must keep them equal in length.
 */
package com.cynetor.perappmodes;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parallel lists filled by AppLister.collectAppData: the same index gives one app's icon, label,
 * mode text and package name.
 */
public class AppListHolder {
    final AppLister lister;
    public final List<Drawable> icons = new ArrayList<>();
    public final List<String> labels = new ArrayList<>();
    public final List<String> modes = new ArrayList<>();
    public final List<String> packageNames = new ArrayList<>();

    AppListHolder(AppLister lister) {
        this.lister = lister;
    }
}
