/*
 * Saves the mode picked from a dialog list for one app. It writes the item's text as UTF-8 to the
 * file named by the prefix plus the app's package name, then updates the in-memory mode, card and
 * list before closing the shared dialog.
 */
package com.cynetor.perappmodes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cynetor.resources.StringResources;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class ModeItemClickListener implements AdapterView.OnItemClickListener {
    final AppModesPage fragment;
    private final String filePrefix;
    private final AppListHolder modeHolder;
    private final int index;
    private final AppModeAdapter card;

    ModeItemClickListener(AppModesPage fragment, String filePrefix, AppListHolder modeHolder, int index, AppModeAdapter card) {
        this.fragment = fragment;
        this.filePrefix = filePrefix;
        this.modeHolder = modeHolder;
        this.index = index;
        this.card = card;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        try {
            FileUtils.writeStringToFile(new File(filePrefix + modeHolder.packageNames.get(index)),  item.toString(), "UTF-8");
            // The stored entry is display text: the localized current-mode label, a space, then
            // the item, so an item "Balanced" gives label + " Balanced".
            modeHolder.modes.set(index,
                    AppModesPage.activity.getResources().getString(StringResources.current_mode) + " " + item.toString());
            card.updateMode(modeHolder.modes.get(index));
            fragment.adapter.notifyDataSetChanged();
        } catch (IOException e) {
            Toast.makeText(AppModesPage.context, "The mode couldn't be saved", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the write failed; on failure the in-memory mode and card stay
        // unchanged.
        AppModesPage.dialog.dismiss();
        AppModesPage.dialog = null;
    }
}
