/*
 * Stores the chosen list entry as the value at card position pos, updates that card from values,
 * and notifies the adapter to redraw.
 */
package com.cynetor.perappmodes;

class ListSelectionRunnable implements Runnable {
    private final int pos;
    final ListItemClickListener listener;
    private final String[] entries;
    private final int index;

    ListSelectionRunnable(ListItemClickListener listener, int pos, String[] entries, int index) {
        this.listener = listener;
        this.pos = pos;
        this.entries = entries;
        this.index = index;
    }

    @Override
    public void run() {
        // index fits entries because the dialog's adapter was built from this array, so row n is
        // entries[n].
        listener.fragment.values.set(pos, entries[index]);
        ((ExpandableCard) listener.fragment.cards.get(pos)).setValue(listener.fragment.values.get(pos));

        listener.fragment.cardAdapter.notifyDataSetChanged();
    }
}
