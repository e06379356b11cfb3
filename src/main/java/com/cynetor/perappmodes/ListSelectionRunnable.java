package com.cynetor.perappmodes;

/**
 * Puts the chosen entry into values and into the card at pos, then refreshes the list. pos must
 * still index the same card as when the dialog opened.
 */
class ListSelectionRunnable implements Runnable {
    private final int pos;
    final ListItemClickListener outer;
    private final String[] entries;
    private final int index;

    ListSelectionRunnable(ListItemClickListener outer, int pos, String[] entries, int index) {
        this.outer = outer;
        this.pos = pos;
        this.entries = entries;
        this.index = index;
    }

    @Override
    public void run() {
        outer.outer.values.set(pos, entries[index]);
        ((ExpandableCard) (outer.outer.cards.get(pos))).setValue(outer.outer.values.get(pos));

        outer.outer.cardAdapter.notifyDataSetChanged();
    }
}
