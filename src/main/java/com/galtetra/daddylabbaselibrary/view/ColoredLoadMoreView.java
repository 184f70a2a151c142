package com.galtetra.daddylabbaselibrary.view;

/**
 * The list footer that LoadMoreView draws, under the name the comment lists use: loading text in
 * the given colour.
 */
public class ColoredLoadMoreView extends LoadMoreView {

    public ColoredLoadMoreView(int loadingTextColor) {
        super(loadingTextColor);
    }
}
