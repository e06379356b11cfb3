package com.cynetor.perappmodes;

import android.view.View;

import it.gmariotti.cardslib.library.a.a_2;
import it.gmariotti.cardslib.library.a.b;

/**
 * Opens the edit dialog for the card at position, using the path held in outer.paths at click
 * time.
 */
class CardClickListener implements b {
    private final int position;
    final PerAppModeFragment outer;

    CardClickListener(PerAppModeFragment outer, int i) {
        this.outer = outer;
        position = i;
    }

    @Override
    public void a(a_2 card, View view) {
        outer.showEditDialog(outer.paths.get(position), position);
    }
}
