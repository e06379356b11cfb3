package com.cynetor.perappmodes;

import android.widget.EditText;

import com.cynetor.perappmodes.ExpandableCard;

/**
 * Stores the typed text unchanged, empty included, at position. It then updates that card and
 * refreshes the list, with no MHz formatting.
 */
class ApplyRunnable implements Runnable {
    private final int position;
    final ApplyClickListener outer;
    private final String str;
    private final EditText input;

    ApplyRunnable(ApplyClickListener outer, int i, String stri, EditText in) {
        this.outer = outer;
        position = i;
        str = stri;
        this.input = in;
    }

    @Override
    public void run() {
        outer.outer.values.set(position, str);

        ((ExpandableCard) (outer.outer.cards.get(position))).setValue(outer.outer.values.get(position));
        Utils.toggleSoftKeyboard(PerAppModeFragment.appContext, input);

        outer.outer.cardAdapter.notifyDataSetChanged();
    }
}
