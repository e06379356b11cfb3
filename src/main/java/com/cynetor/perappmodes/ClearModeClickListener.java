/*
 * Clears an app's saved mode on click: it deletes the mode file named by the prefix plus the app's
 * package name, blanks the in-memory mode, refreshes the card and list, then closes the shared
 * dialog.
 */
package com.cynetor.perappmodes;

import android.view.View;

import java.io.File;

class ClearModeClickListener implements View.OnClickListener {
    final AppModesPage fragment;
    private final String filePrefix;
    private final AppListHolder modeHolder;
    private final int index;
    private final AppModeAdapter card;

    ClearModeClickListener(AppModesPage fragment, String filePrefix, AppListHolder modeHolder, int index, AppModeAdapter card) {
        this.fragment = fragment;
        this.filePrefix = filePrefix;
        this.modeHolder = modeHolder;
        this.index = index;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        File mode = new File(filePrefix + modeHolder.packageNames.get(index));
        mode.delete();
        // The in-memory entry becomes empty to match the deleted file.
        modeHolder.modes.set(index, "");
        card.updateMode(modeHolder.modes.get(index));
        fragment.adapter.notifyDataSetChanged();
        AppModesPage.dialog.dismiss();
        AppModesPage.dialog = null;
    }
}
