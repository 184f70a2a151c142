/*
 * Shows one rights card. When a dataJson extra is present, it is parsed into a RightsDataEntity
 * and bound without any request. Otherwise loadCard sends cardId through MallApi.removeFavorite,
 * and onCardLoaded binds the entity built from the reply's "card" object. A failed reply is shown
 * as a toast and the page closes.
 */
package com.galtetra.mall.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.RightsBinding;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.entity.RightsDataEntity;
import com.galtetra.mall.request.MallApi;

/**
 * 权益卡详情
 */
public class MyRightsCardDetailActivity extends BaseActivity<RightsBinding> {
    /**
     * Package-private so that the generated ARouter injector can set cardId and dataJson.
     */
    int cardId;
    String dataJson;
    RightsDataEntity card;
    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_my_rights_card_detail;
    }
    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(dataJson)){
            card=JSON.parseObject(dataJson,RightsDataEntity.class);
            DB.setRightsData(card);
        }else{
            loadCard();
        }
    }
    private void loadCard(){
        MallApi.removeFavorite(this,cardId,(success, data) -> {
            onCardLoaded(success, data);
        });
    }
    private void onCardLoaded(boolean success, String data){
        if(success){
            JSONObject jsonObject=JSON.parseObject(data);
            // A reply without "card" leaves the page unbound.
            if(jsonObject.getString("card")!=null){
                card=RightsDataEntity.transformData(JSON.parseObject(jsonObject.getString("card"), ProductCommentPEntity.CardsItemEntity.RightsItem.class));
                DB.setRightsData(card);
            }
        }else{
            // On failure, data is shown as the toast text before the page closes.
            ToastUtils.showLong(data);
            this.finish();
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
