/*
 * Models one rights card for a multi-type list. transformData builds instances from server
 * RightsCard records, and getItemType passes the type field to the adapter's layout choice. The
 * Parcelable members let an instance pass between Android components, writing and reading ten
 * fields in one fixed order. type and canSelected are not among those ten, so an unparceled copy
 * has type 0 and canSelected false. getCardStatusDesc and getValidPeriodDesc turn the numeric
 * status and validity fields into display text.
 */
package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.malldtoentity.RightsCardListServerEntity;

import java.util.ArrayList;
import java.util.List;

public class RightsDataEntity implements Parcelable, MultiItemEntity {
    private int id;
    private int status;
    private int type;
    private int validMod;
    private long startTime;
    private long endTime;
    private String name;
    private String imgUrl;
    private String profile;
    private long periodOfValidity;
    private String useDesc;
    /**
     * Not parceled and never set by transformData, so it starts false on every newly created or
     * unparceled instance.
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

    /**
     * Returns the same value as getType, so whatever setType stored decides the item's view type
     * in a MultiItemEntity adapter; transformData leaves it 0 unless a caller sets it.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * These are the same kind of int as type, but no code here assigns them; they take effect only
     * when a caller passes one to setType.
     */
    public static final int TYPE_NO_USE = 17;
    public static final int TYPE_IN_USE = 34;

    public RightsDataEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, three strings, long, int,
     * string, int, two longs. Adding or reordering a field must change both methods the same way,
     * or every later value is read from the wrong position.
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

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RightsDataEntity> CREATOR = new Creator<RightsDataEntity>() {
        @Override
        public RightsDataEntity createFromParcel(Parcel in) {
            return new RightsDataEntity(in);
        }

        @Override
        public RightsDataEntity[] newArray(int size) {
            return new RightsDataEntity[size];
        }
    };

    /**
     * Maps status 1 to 4 onto fixed Chinese labels for awaiting use, in use, expired and
     * invalidated. Every other value, including 0 on a fresh instance, yields the unknown label.
     */
    public String getCardStatusDesc() {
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
     * validMod 0 yields a fixed permanent-validity text. Any other value, negative included,
     * formats startTime and endTime with TimeUtils.formatTimestamp into the valid_period string
     * resource, which needs MainApplication's instance to exist.
     */
    public String getValidPeriodDesc() {
        if (validMod == 0) {
            return "有效期：永久有效";
        } else {
            return MainApplication.getInstance().getResources()
                    .getString(R.string.valid_period
                            , TimeUtils.formatTimestamp(startTime)
                            , TimeUtils.formatTimestamp(endTime));
        }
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
     * Copies eight card fields one to one, for example user_card_id to id and valid_mod to
     * validMod. profile, periodOfValidity, type and canSelected stay at their defaults, and the
     * card's validity_period is not read.
     */
    public static RightsDataEntity transformData(RightsCardListServerEntity.RightsCard card) {
        RightsDataEntity rights = new RightsDataEntity();
        rights.setId(card.getUser_card_id());
        rights.setName(card.getCard_name());
        rights.setImgUrl(card.getCard_image());
        rights.setUseDesc(card.getUse_intro());
        rights.setStatus(card.getStatus());
        rights.setStartTime(card.getStart_time());
        rights.setEndTime(card.getEnd_time());
        rights.setValidMod(card.getValid_mod());
        return rights;
    }

    /**
     * Converts each card, in list order, into a new ArrayList. An empty input gives an empty list,
     * and a null input throws NullPointerException from the for-each loop.
     */
    public static List<RightsDataEntity> transformData(List<RightsCardListServerEntity.RightsCard> cards) {
        List<RightsDataEntity> rightsDataEntities = new ArrayList<>();
        for (RightsCardListServerEntity.RightsCard card :
                cards) {
            rightsDataEntities.add(transformData(card));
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
