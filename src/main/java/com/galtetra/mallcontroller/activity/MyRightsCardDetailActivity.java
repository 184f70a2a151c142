/*
 * Shows one rights card's validity period, image, name and usage notes. The data comes from an
 * entity passed in the launching Intent. When no entity is passed, the card id is handed to a
 * MallApi call, and the card is read from the JSON given to onCardLoaded. The bottom button posts
 * an EventBus event and routes to the main screen.
 */
package com.galtetra.mallcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.mall.request.MallApi;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.RightsDataEntity;
import com.galtetra.mallentity.malldtoentity.RightsCardListServerEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的权益卡 - 权益卡详情
 */
public class MyRightsCardDetailActivity extends BaseActivity {
    @BindView(R2.id.tv_profile)
    TextView mTvTime;
    @BindView(R2.id.tv_title)
    TextView mTvRightsCardName;
    @BindView(R2.id.iv)
    ImageView mIvRightsCardImg;
    @BindView(R2.id.tv_content)
    TextView mTvKnown;

    /**
     * Filled either from the Intent or from the callback JSON; until then no card text or image is
     * bound.
     */
    private RightsDataEntity rightsEntity;
    /**
     * Read only when no entity was passed; it is 0 if the Intent has no key_id extra.
     */
    private int rightsCardId;

    public static void launch(Context context, RightsDataEntity rightsCard) {
        Intent intent = new Intent(context, MyRightsCardDetailActivity.class);
        intent.putExtra("key_entity", rightsCard);
        context.startActivity(intent);
    }

    /**
     * Use this overload when only the id is known; the card is then loaded through loadRightsCard.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, MyRightsCardDetailActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_rights_card_detail;
    }

    @Override
    protected void initData() {
        rightsCardId = getIntent().getIntExtra("key_id", 0);
        rightsEntity = getIntent().getParcelableExtra("key_entity");
        // The title colour is set after the toolbar is initialised, presumably because
        // toolbarTitle is prepared by that call.
        initMallToolbarWithBack(2, "权益卡", R.mipmap.ic_back, this::goBack);
        toolbarTitle.setTextColor(Color.BLACK);

        // An entity in the Intent takes precedence, so a launch with an entity never reaches the
        // MallApi call, even if key_id is also present.
        if (rightsEntity != null) {
            bindRightsData(rightsEntity);
        } else {
            loadRightsCard();
        }
    }

    private void loadRightsCard() {
        // onCardLoaded is passed as the callback and receives a success flag plus a string that is
        // JSON on success and a message on failure.
        MallApi.removeFavorite(this, rightsCardId, this::onCardLoaded);
    }

    /**
     * On success the "card" member is parsed into a RightsCard, converted by
     * RightsDataEntity.transformData and bound. On failure the string is shown as a toast and the
     * screen closes.
     */
    private void onCardLoaded(boolean success, String json) {
        if (success) {
            JSONObject data = JSON.parseObject(json);
            String cardData = data.getString("card");
            // When the response has no "card" member, nothing is bound and the screen stays open
            // with empty views.
            if (cardData != null) {
                RightsCardListServerEntity.RightsCard rightsCard = JSON.parseObject(data.getString("card"),
                        RightsCardListServerEntity.RightsCard.class);
                rightsEntity = RightsDataEntity.transformData(rightsCard);
                bindRightsData(rightsEntity);
            }
        } else {
            ToastUtils.showShort(json);
            finish();
        }
    }

    private void goBack() {
        finish();
    }

    @OnClick({R2.id.tv_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_btn) {
            // The plain string "gotomall" is posted to the default bus before routing, so String
            // subscribers see it ahead of the navigation.
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
        }
    }

    /**
     * Requires the ButterKnife views to be bound already; each getter result is passed straight to
     * its view.
     */
    private void bindRightsData(RightsDataEntity entity) {
        mTvTime.setText(entity.getValidPeriodDesc());
        ImageLoader.builder().setUrl(entity.getImgUrl()).into(mIvRightsCardImg).setContext(this).build().load();
        mTvRightsCardName.setText(entity.getName());
        mTvKnown.setText(entity.getUseDesc());
    }
}
