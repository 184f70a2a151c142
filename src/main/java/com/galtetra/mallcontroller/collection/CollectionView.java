package com.galtetra.mallcontroller.collection;

import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.mvp.base.MvpView;

/**
 * The favourites screen as its presenter sees it.
 */
public interface CollectionView extends MvpView {

    /** One loaded page of favourite goods. */
    void showCollectionProduct(CollectionProductEntity.DataBean collectionProductEntity);
}
