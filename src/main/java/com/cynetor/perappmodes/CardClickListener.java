package com.cynetor.perappmodes;

import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.Card.OnCardClickListener;

/**
 * Opens the edit dialog for the card at position, using the path held in fragment.paths at click
 * time.
 */
class CardClickListener implements OnCardClickListener {
    private final int position;
    final PerAppModeFragment fragment;

    CardClickListener(PerAppModeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(Card card, View view) {
        fragment.showEditDialog(fragment.paths.get(position), position);
    }
}
