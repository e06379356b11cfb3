package com.cynetor.perappmodes;

import android.widget.EditText;

/**
 * Stores the typed text unchanged, empty included, at position. It then updates that card and
 * refreshes the list, with no MHz formatting.
 */
class ApplyRunnable implements Runnable {
    private final int position;
    final ApplyClickListener outer;
    private final String value;
    private final EditText input;

    ApplyRunnable(ApplyClickListener outer, int position, String value, EditText input) {
        this.outer = outer;
        this.position = position;
        this.value = value;
        this.input = input;
    }

    @Override
    public void run() {
        outer.outer.values.set(position, value);

        ((ExpandableCard) (outer.outer.cards.get(position))).setValue(outer.outer.values.get(position));
        Utils.toggleSoftKeyboard(PerAppModeFragment.appContext, input);

        outer.outer.cardAdapter.notifyDataSetChanged();
    }
}
