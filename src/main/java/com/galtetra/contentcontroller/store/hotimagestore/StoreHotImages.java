package com.galtetra.contentcontroller.store.hotimagestore;

/**
 * One picture of the store's hot-activity carousel.
 */
public class StoreHotImages {
    private String url;

    public String getUrl() {
        return url;
    }
}
