/*
 * Writes the text captured by ApplyClickListener into the fragment's values list at the card's
 * position and shows it on that card. It then calls notifyDataSetChanged on the animated adapter
 * so the list redraws.
 */
package com.cynetor.perappmodes;

import android.widget.EditText;

class ApplyRunnable implements Runnable {
    private final int position;
    final ApplyClickListener listener;
    private final String value;
    private final EditText input;

    ApplyRunnable(ApplyClickListener listener, int position, String value, EditText input) {
        this.listener = listener;
        this.position = position;
        this.value = value;
        this.input = input;
    }

    @Override
    public void run() {
        // values is updated first because the card reads its new value back from this list.
        listener.fragment.values.set(position, value);

        ((ExpandableCard) listener.fragment.cards.get(position)).setValue(listener.fragment.values.get(position));
        Utils.toggleSoftKeyboard(PerAppModeFragment.appContext, input);

        listener.fragment.cardAdapter.notifyDataSetChanged();
    }
}
