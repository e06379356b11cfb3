// Stand-in for the cardslib library's CardArrayAdapter (not served by a registry): one row per
// card, built as the header (title and expand button), the inner content and the hidden expand
// area; a click on the row goes to the card's listener.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Builds each Card as a new vertical row: header title with a toggle button for the expand layout,
 * then the inner layout if set, then the expand layout, added hidden; a row click goes to the
 * card's listener.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Card card = getItem(position);
        final Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Ignores convertView and builds a new row on each call, unlike cardslib, which reuses a
        // recycled row.
        LinearLayout cardView = new LinearLayout(context);
        cardView.setOrientation(LinearLayout.VERTICAL);

        final View expandView = card.getCardExpand() == null ? null
                : inflater.inflate(card.getCardExpand().mInnerLayout, cardView, false);
        CardHeader header = card.getCardHeader();
        if (header != null) {
            LinearLayout headerView = new LinearLayout(context);
            TextView title = new TextView(context);
            title.setText(header.getTitle());
            headerView.addView(title, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (header.isButtonExpandVisible() && expandView != null) {
                Button expandButton = new Button(context);
                expandButton.setText("\u25BE");
                expandButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expandView.setVisibility(expandView.getVisibility() == View.VISIBLE
                                ? View.GONE : View.VISIBLE);
                    }
                });
                headerView.addView(expandButton);
            }
            cardView.addView(headerView);
        }
        if (card.mInnerLayout != 0) {
            View inner = inflater.inflate(card.mInnerLayout, cardView, false);
            card.setupInnerViewElements(cardView, inner);
            cardView.addView(inner);
        }
        if (expandView != null) {
            card.getCardExpand().setupInnerViewElements(cardView, expandView);
            expandView.setVisibility(View.GONE);
            cardView.addView(expandView);
        }
        if (card.getOnClickListener() != null) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnClickListener().onClick(card, v);
                }
            });
        }
        return cardView;
    }
}
