/*
 * A rights card that can travel between Android components as a Parcelable and show in a
 * multi-type list, where getItemType returns the type field. It is built either through setters or
 * from a ProductCommentPEntity rights item through transformData, and it turns status and validity
 * mode into display text. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, and type and canSelected are not part of the parcel.
 */
package com.galtetra.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益卡数据类型转换 Entity
 */
public class RightsDataEntity implements Parcelable, MultiItemEntity {

    private int id;
    /**
     * Drives getItemType but is not parcelled, so after a Parcel round trip it is 0, which matches
     * neither TYPE_NO_USE nor TYPE_IN_USE.
     */
    private int type;


    /**
     * Not parcelled, so an entity rebuilt from a Parcel has canSelected set to false.
     */
    private boolean canSelected;

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    private String name;
    private String profile;
    private String imgUrl;
    private long periodOfValidity;
    private int status;    //            待使用=1/ 使用中=2 /已过期=3/ 已失效=4
    private String useDesc;

    private int validMod;  //有效期类型 0:永久有效
    private long startTime;
    private long endTime;

    /**
     * Item types shared with other lists: ProductExtraItem falls back to TYPE_IN_USE, and
     * SearchProductItem returns these same numbers, 17 and 34.
     */
    public static final int TYPE_NO_USE = 17;
    public static final int TYPE_IN_USE = 34;


    public RightsDataEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, profile, imgUrl,
     * periodOfValidity, status, useDesc, validMod, startTime, endTime. A new field must go in at
     * the same place in both methods, or every later value is read from the wrong slot.
     */
    protected RightsDataEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        profile = in.readString();
        imgUrl = in.readString();
        periodOfValidity = in.readLong();
        status = in.readInt();
        useDesc = in.readString();
        validMod = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(profile);
        dest.writeString(imgUrl);
        dest.writeLong(periodOfValidity);
        dest.writeInt(status);
        dest.writeString(useDesc);
        dest.writeInt(validMod);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    /**
     * Android rebuilds parcelled instances through this field; createFromParcel and newArray hand
     * off to toEntity and toEntityArray.
     */
    public static final Parcelable.Creator<RightsDataEntity> CREATOR = new Parcelable.Creator<RightsDataEntity>() {
        public RightsDataEntity toEntity(Parcel in) {
            return new RightsDataEntity(in);
        }

        @Override
        public RightsDataEntity createFromParcel(Parcel in) {
            return toEntity(in);
        }

        public RightsDataEntity[] toEntityArray(int size) {
            return new RightsDataEntity[size];
        }

        @Override
        public RightsDataEntity[] newArray(int size) {
            return toEntityArray(size);
        }
    };

    /**
     * 卡片状态描述
     */
    public String getCardStatusDesc() {
        // Codes 1 to 4 get their own labels; 0, which is the default, and any other code get 未知.
        switch (status) {
            case 1:
                return "待使用";
            case 2:
                return "使用中";
            case 3:
                return "已过期";
            case 4:
                return "已失效";
            default:
                return "未知";
        }
    }

    /**
     * 卡片有效期描述
     */
    public String getValidPeriodDesc() {
        // Validity mode 0 returns a fixed string without looking at the start or end time.
        if (validMod == 0) {
            return "有效期：永久有效";
        }
        // Any other mode formats both timestamps into the valid_period string resource through the
        // application instance, so BaseApplication.getInstance() must be available. A start of 0
        // is formatted like any other value.
        return BaseApplication.getInstance().getResources().getString(R.string.valid_period, TimeUtils.formatTimestamp(startTime), TimeUtils.formatTimestamp(endTime));
    }

    public int getValidMod() {
        return validMod;
    }

    public void setValidMod(int validMod) {
        this.validMod = validMod;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * Copies id, name, image URL, use description, status, start, end and validity mode. profile,
     * periodOfValidity, type and canSelected keep their defaults: null, 0, 0 and false.
     */
    public static RightsDataEntity transformData(ProductCommentPEntity.CardsItem.RightsItem rightsItem) {
        RightsDataEntity rightsDataEntity = new RightsDataEntity();
        rightsDataEntity.setId(rightsItem.getId());
        rightsDataEntity.setName(rightsItem.getName());
        rightsDataEntity.setImgUrl(rightsItem.getImgUrl());
        rightsDataEntity.setUseDesc(rightsItem.getUseDesc());
        rightsDataEntity.setStatus(rightsItem.getStatus());
        rightsDataEntity.setStartTime(rightsItem.getStartTime());
        rightsDataEntity.setEndTime(rightsItem.getEndTime());
        rightsDataEntity.setValidMod(rightsItem.getValidMod());
        return rightsDataEntity;
    }

    /**
     * Keeps the input order and returns a new list. An empty input gives an empty list, and a null
     * input throws NullPointerException at the loop.
     */
    public static List<RightsDataEntity> transformData(List<ProductCommentPEntity.CardsItem.RightsItem> rightsItems) {
        List<RightsDataEntity> rightsDataEntities = new ArrayList<>();
        for (ProductCommentPEntity.CardsItem.RightsItem rightsItem : rightsItems) {
            rightsDataEntities.add(transformData(rightsItem));
        }
        return rightsDataEntities;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPeriodOfValidity() {
        return periodOfValidity;
    }

    public void setPeriodOfValidity(long periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
