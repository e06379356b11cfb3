/*
 * Handles taps on the main drawer list: it resets the last highlighted row to the primary text
 * color, selects the section through the fragment, and colors the tapped row's text view with the
 * theme color.
 */
package com.cynetor.perappmodes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class DrawerListClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerListClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.previousSelectedView != null) {
            fragment.previousSelectedView.setTextColor(
                    fragment.getResources().getColor(
                            R.color.play_fg_primary
                    ));
        }
        fragment.selectItem(position);
        fragment.selectedView = (TextView) view.findViewById(R.id.text);
        fragment.selectedView.setTextColor(
                fragment.getResources().getColor(
                        R.color.apptheme_color
                ));
        // Remembered so the next tap on either drawer list can reset this row's color.
        fragment.previousSelectedView = fragment.selectedView;
    }
}
