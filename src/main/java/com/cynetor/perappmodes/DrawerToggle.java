/*
 * Action-bar drawer toggle that keeps the title and options menu in step with the drawer, showing
 * the current section title while closed and the app name while open.
 */
package com.cynetor.perappmodes;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The drawer can close after the fragment is detached, and without this check getActivity
        // would return null here.
        if (fragment.isAdded()) {
            fragment.getActionBar().setTitle(fragment.currentTitle);
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (fragment.isAdded()) {
            // The first opening records in shared preferences that the user has seen the drawer,
            // which stops setUp from opening it automatically on later launches.
            if (!fragment.drawerLearned) {
                fragment.drawerLearned = true;
                PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit()
                        .putBoolean("navigation_drawer_learned", true).apply();
            }
            fragment.getActionBar().setTitle(fragment.getString(R.string.pam_app_name));
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
}
