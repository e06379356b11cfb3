/*
 * Handles a choice in the list dialog. It closes and clears the shared static dialog, then posts a
 * ListSelectionRunnable to the main thread 50 ms later, carrying the chosen row index and the same
 * entries array the list was built from.
 */
package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final int position;
    final PerAppModeFragment fragment;
    private final String[] entries;

    ListItemClickListener(PerAppModeFragment fragment, int position, String[] entries) {
        this.fragment = fragment;
        this.position = position;
        this.entries = entries;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
        PerAppModeFragment.settingsDialog.dismiss();
        PerAppModeFragment.settingsDialog = null;

        new Handler(Looper.getMainLooper()).postDelayed(new ListSelectionRunnable(this, position, entries, index), 50);
    }
}
