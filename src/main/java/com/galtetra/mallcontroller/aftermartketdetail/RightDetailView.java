/*
 * Callback through which AfterMarketDetailPresenter hands a loaded detail record to its view.
 */
package com.galtetra.mallcontroller.aftermartketdetail;

import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.mvp.base.MvpView;

public interface RightDetailView extends MvpView {

  void showRightDetail(RightDetailEntity.DataBean dataBean);
}
