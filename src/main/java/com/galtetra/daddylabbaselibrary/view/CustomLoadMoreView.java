package com.galtetra.daddylabbaselibrary.view;

/**
 * The list footer that LoadMoreView draws, under the name some pages use: loading text in the
 * given colour.
 */
public class CustomLoadMoreView extends LoadMoreView {

    public CustomLoadMoreView(int loadingTextColor) {
        super(loadingTextColor);
    }

    /**
     * setShowStatusViews under the name the billboard list uses.
     */
    public void setVisible(boolean visible) {
        setShowStatusViews(visible);
    }
}
