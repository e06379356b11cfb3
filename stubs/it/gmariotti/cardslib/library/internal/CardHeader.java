// Stand-in for the cardslib library's CardHeader (not served by a registry): a title and the
// button that shows or hides the card's expand area.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardHeader {
    protected final Context mContext;
    private String mTitle;
    private boolean mIsButtonExpandVisible;

    /**
     * Has no layout here, unlike the library's default header layout.
     */
    public CardHeader(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isButtonExpandVisible() {
        return mIsButtonExpandVisible;
    }

    public void setButtonExpandVisible(boolean visible) {
        mIsButtonExpandVisible = visible;
    }
}
