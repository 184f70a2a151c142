/*
 * Binds a list of users to rows showing a name, an optional title line and an avatar with an
 * optional badge, and defines the Parcelable row model Data. Callers turn CommonUserEntity lists
 * into Data with transformData and hand them to the adapter. They may also set a keyword through
 * setColorStr, which convert then highlights in each name. Data writes and reads its six fields in
 * one fixed order so it can pass through a Parcel.
 */
package com.galtetra.ugcview.ugcadapter;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class ChooseContactAdapter extends BaseQuickAdapter<ChooseContactAdapter.Data, BaseViewHolder> implements LoadMoreModule {


    /**
     * Keyword to highlight in each name; null or empty means names are shown as plain text.
     */
    private String colorStr;


    /**
     * Only stores the value, so rows already bound keep their old text until the adapter rebinds
     * them.
     */
    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public ChooseContactAdapter(int item_contact_simple) {
        super(item_contact_simple);

    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        if (TextUtils.isEmpty(colorStr)) {
            helper.setText(R.id.name, item.name);
        } else {
            // AppUtils.highlightKeyword gets the name, the keyword and a fixed highlight colour
            // parsed from a hex string.
            helper.setText(R.id.name, AppUtils.highlightKeyword(item.name, colorStr, Color.parseColor("#15C690")));
        }
        // The title is explicitly shown or hidden on every bind because a recycled holder keeps
        // the visibility its previous row left.
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.title, item.title);
            helper.setVisible(R.id.title, true);
        } else {
            helper.setGone(R.id.title, true);
        }
        AvatarView ivAvatar = helper.getView(R.id.iv_avatar);
        // The badge is a mipmap resource id turned into a string. isOfficial is tested first, so a
        // user with both flags gets ic_guan, and a user with neither gets a null badge.
        ivAvatar.setAvatarTag(item.avatar, item.isOfficial ? String.valueOf(R.mipmap.ic_guan) : item.isV ? String.valueOf(R.mipmap.ic_icon_v) : null);

    }

    public static class Data implements Parcelable {
        private String name;
        private String title;
        private String avatar;
        private int id;
        private boolean isOfficial;
        private boolean isV;

        /**
         * Builds one Data per entity in list order. Both getUserInfo() and getExpert() are
         * dereferenced without a check, so a null one ends the loop with a NullPointerException.
         */
        public static List<Data> transformData(List<CommonUserEntity> list) {
            List<Data> res = new ArrayList<>();
            for (CommonUserEntity entity : list) {
                Data data = new Data();
                data.setName(entity.getUserInfo().getName());
                data.setId(entity.getUserId());
                data.setTitle(entity.getUserInfo().getExpert().getExpert_name());
                data.setOfficial(entity.getUserInfo().isIs_official());
                data.setV(entity.getUserInfo().getExpert().isIs_expert());
                data.setAvatar(entity.getUserInfo().getAvator());
                res.add(data);
            }
            return res;
        }

        public Data() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * would shift every later value.
         */
        protected Data(Parcel in) {
            name = in.readString();
            title = in.readString();
            avatar = in.readString();
            id = in.readInt();
            isOfficial = in.readByte() != 0;
            isV = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(title);
            dest.writeString(avatar);
            dest.writeInt(id);
            // Each boolean travels as one byte, 1 or 0, which the reading constructor turns back
            // with != 0.
            dest.writeByte((byte) (isOfficial ? 1 : 0));
            dest.writeByte((byte) (isV ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isOfficial() {
            return isOfficial;
        }

        public void setOfficial(boolean official) {
            isOfficial = official;
        }

        public boolean isV() {
            return isV;
        }

        public void setV(boolean v) {
            isV = v;
        }

        /**
         * Parcelable requires this so that a Parcel can rebuild Data through the reading
         * constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

}
