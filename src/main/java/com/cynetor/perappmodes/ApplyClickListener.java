/*
 * Handles the Apply button of the text edit dialog. It closes and clears the shared static dialog
 * and captures the typed text, then posts an ApplyRunnable to the main thread 50 ms later to store
 * that text at the card's position.
 */
package com.cynetor.perappmodes;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

class ApplyClickListener implements View.OnClickListener {
    private final int position;
    final PerAppModeFragment fragment;
    private final EditText input;

    ApplyClickListener(PerAppModeFragment fragment, EditText input, int position) {
        this.fragment = fragment;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PerAppModeFragment.settingsDialog.dismiss();
        PerAppModeFragment.settingsDialog = null;
        final String value = input.getText().toString();

        new Handler(Looper.getMainLooper()).postDelayed(new ApplyRunnable(this, position, value, input), 50);
    }
}
