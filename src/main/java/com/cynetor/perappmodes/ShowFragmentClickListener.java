/*
 * Closes the shared dialog and replaces the contents of the page's container with a new
 * PerAppModeFragment built from the page's static activity and context, then commits the
 * transaction.
 */
package com.cynetor.perappmodes;

import android.view.View;

class ShowFragmentClickListener implements View.OnClickListener {
    final AppModesPage fragment;

    ShowFragmentClickListener(AppModesPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppModesPage.dialog.dismiss();
        PerAppModeFragment perappmode = new PerAppModeFragment(AppModesPage.activity, AppModesPage.context);
        fragment.getFragmentManager().beginTransaction().replace(fragment.containerId, perappmode).commit();
    }
}
