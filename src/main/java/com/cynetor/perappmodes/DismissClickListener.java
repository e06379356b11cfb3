/*
 * Click handler that dismisses the given dialog and then finishes the Main activity, so one tap
 * closes both.
 */
package com.cynetor.perappmodes;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Main activity;
    private final Dialog dialog;

    DismissClickListener(Main activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
