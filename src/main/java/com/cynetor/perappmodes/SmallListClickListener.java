/*
 * Handles taps on the drawer's small list, which holds only the settings entry: it resets the last
 * highlighted main-list row, closes the drawer, refreshes the menu and, 250 ms later, runs
 * SettingsLaunchTask to show settings.
 */
package com.cynetor.perappmodes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

class SmallListClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    SmallListClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.previousSelectedView != null) {
            fragment.previousSelectedView.setTextColor(
                    fragment.getResources().getColor(R.color.play_fg_primary));
        }
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(
                fragment.getActivity().getApplicationContext(),
                R.anim.slide_in_left,
                R.anim.slide_out_left).toBundle();
        Intent[] intents = new Intent[]{
                new Intent(fragment.getActivity(), Settings.class)
        };
        // drawerLayout is null when setUp got no layout, and then there is no drawer to close.
        if (NavigationDrawerFragment.drawerLayout != null) {
            NavigationDrawerFragment.drawerLayout.closeDrawer(fragment.drawerView);
        }
        fragment.getActivity().invalidateOptionsMenu();
        // The 250 ms delay gives the drawer time to close before SettingsLaunchTask replaces the
        // container.
        new Handler(Looper.getMainLooper()).postDelayed(new SettingsLaunchTask(this, intents, bundle), 250);
    }

}
