package com.cynetor.perappmodes;

import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.Card.OnCardClickListener;

/**
 * Opens the edit dialog for the card at position, using the path held in outer.paths at click
 * time.
 */
class CardClickListener implements OnCardClickListener {
    private final int position;
    final PerAppModeFragment outer;

    CardClickListener(PerAppModeFragment outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(Card card, View view) {
        outer.showEditDialog(outer.paths.get(position), position);
    }
}
