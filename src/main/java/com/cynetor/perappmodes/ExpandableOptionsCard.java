/*
 * Wires the three buttons of a mode card's expanded area inside ModesFragment. Each button reads
 * the mode name from the card header's title at click time, so it acts on whatever title the
 * header holds then. Edit replaces the fragment's container with a PerAppModeFragment given that
 * name; Rename hands the card to the fragment's dialog; Delete asks first, then removes the mode's
 * file and every app link naming it, and refreshes the fragment's list.
 */
package com.cynetor.perappmodes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardExpand;

import java.io.File;

/**
 * Expanded area of a mode card: Edit opens the mode on the create page, Rename asks for a new
 * name, Delete removes the mode and the app links that name it.
 */
class ExpandableOptionsCard extends CardExpand {
    final ModesFragment fragment;
    final Card card;

    ExpandableOptionsCard(ModesFragment fragment, Context context, Card card) {
        super(context, LayoutResources.card_expand_layout);
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ((TextView) view.findViewById(IdResources.title)).setText("Options");
        view.findViewById(IdResources.edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("mode_name", card.getCardHeader().getTitle());
                PerAppModeFragment editor = new PerAppModeFragment(ModesFragment.activity, ModesFragment.context);
                editor.setArguments(args);
                // Replacing in the fragment's own container and adding to the back stack lets Back
                // return to the mode list.
                fragment.getFragmentManager().beginTransaction().replace(fragment.getId(), editor)
                        .addToBackStack(null).commit();
            }
        });
        view.findViewById(IdResources.rename).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragment.showRenameDialog(card);
            }
        });
        view.findViewById(IdResources.delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String mode = card.getCardHeader().getTitle();
                new AlertDialog.Builder(ModesFragment.activity)
                        .setTitle("Delete")
                        .setMessage("Are you sure you want to delete " + mode + "?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A mode is a preferences file named after it, so mode Gaming is
                                // prefsDir + "Gaming.xml".
                                new File(ModesFragment.prefsDir + mode + ".xml").delete();
                                // listFiles gives null when the folder is missing or unreadable,
                                // which leaves no links to check.
                                File[] links = new File(ModesFragment.modesDir).listFiles();
                                if (links != null) {
                                    for (File link : links) {
                                        // Each link file holds the name of one app's mode; a match
                                        // means that app used this mode, so deleting the file
                                        // leaves it with none.
                                        if (Utils.read(link.getAbsolutePath()).equals(mode)) link.delete();
                                    }
                                }
                                // The card is dropped first, the list reloaded and redrawn, and
                                // only then the empty view updated, so updateEmptyView sees the
                                // list after the deletion.
                                fragment.cards.remove(card);
                                fragment.loadModes();
                                fragment.adapter.notifyDataSetChanged();
                                fragment.updateEmptyView();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });
    }
}
