/*
 * Supplies the expanded area under one custom-path card, with an Options title and a Delete label
 * that asks for confirmation before anything is removed. On Yes, the file named after the card's
 * title is deleted from the fragment's customPathDir. The same position is then taken out of the
 * fragment's shared fileNames and filePaths lists, the card leaves the fragment's cards list, and
 * the adapter and empty view are refreshed. Every list and view changed here belongs to the
 * fragment passed in.
 */
package com.cynetor.perappmodes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardExpand;

import java.io.File;

class CustomPathExpand extends CardExpand
{

    /**
     * The layout is always the small expand layout. The fragment is kept so a delete can reach its
     * directory, lists, adapter and empty view, and the card's header title names the file.
     */
    public CustomPathExpand(CustomPathsFragment fragment, Context context, Card card)
    {
        super(context, LayoutResources.card_expand_small_layout);

        this.fragment = fragment;

        this.card = card;
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view)
    {
        // The view and each text view are checked for null, so a layout that lacks one of them
        // skips that part.
        if(view != null)
        {
            TextView titleText = (TextView)view.findViewById(IdResources.title);
            TextView deleteText = (TextView)view.findViewById(IdResources.delete);
            if(titleText != null)
                titleText.setText("Options");
            if(deleteText != null)
            {
                deleteText.setText("Delete");
                deleteText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        // The dialog is built on the fragment's static activity rather than on the
                        // constructor's context, because an AlertDialog needs an activity window
                        // to show.
                        AlertDialog.Builder builder = new AlertDialog.Builder(CustomPathsFragment.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure you want to delete " + card.getCardHeader().getTitle() + "?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The title is the bare file name, so a card titled Foo maps to
                                // customPathDir/Foo.
                                File pathFile = new File(fragment.customPathDir + "/" + card.getCardHeader().getTitle());
                                pathFile.delete();
                                // The name and its path leave the page's lists too, so the name
                                // can be added again at once.
                                int index = CustomPathsFragment.fileNames.indexOf(card.getCardHeader().getTitle());
                                CustomPathsFragment.fileNames.remove(index);
                                // Removing the same index from both lists keeps fileNames and
                                // filePaths aligned entry for entry.
                                CustomPathsFragment.filePaths.remove(index);
                                fragment.cards.remove(card);
                                // The card must leave cards before the adapter is notified, so the
                                // list redraws without it; updateEmptyView then shows the empty
                                // message if this was the last card.
                                fragment.adapter.notifyDataSetChanged();
                                fragment.updateEmptyView();
                            }

                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }


                       
                });
            }
        }
    }

    /**
     * Its header title is both the name shown in the dialog and the file to delete.
     */
    Card card;
    
    final CustomPathsFragment fragment;
}
