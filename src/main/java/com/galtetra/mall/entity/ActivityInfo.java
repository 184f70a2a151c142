/*
 * Holds one activity's settings as plain fields with getters and setters: identity, type and
 * title, start and end times, status, join type, countdown flag, group size and several price
 * strings. Three extra getters, getActiveId, getGroupCode and getGroupNum, return existing fields
 * under other names, so the same value can be read two ways.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class ActivityInfo implements IEntity {
    /**
     * Int fields default to 0 and String fields to null until set, so an unfilled activity reads
     * id 0 and null prices.
     */
    private int id;
    private String type;
    private String title;
    private String scope;
    private String classify;
    /**
     * Times are stored as int with no unit or conversion applied here, and endTime is not checked
     * against startTime.
     */
    private int startTime;
    private int endTime;
    private int status;
    private int joinType;
    /**
     * showCountdown is an int rather than a boolean; this class gives no meaning to its values.
     */
    private int showCountdown;
    private int groupSize;
    /**
     * Prices, including the min and max pairs, are kept as strings exactly as set; this class
     * neither parses them nor checks that a min is below its max.
     */
    private String groupPrice;
    private String groupPriceMax;
    private String originalPrice;
    private String originalPriceMin;
    private String originalPriceMax;
    private String activityPrice;
    private String activityPriceMin;
    private String activityPriceMax;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The group being joined (0 for a new one), as the order's group_id. */
    public int getActiveId() {
        // Returns the same field as getGroupId, so setGroupId changes both; for example, after
        // setGroupId(0) this returns 0.
        return groupId;
    }

    /** The role in the group, as the order's role: the join type (2 joins a group). */
    public int getGroupCode() {
        // Returns the same field as getJoinType, so setJoinType(2) makes this return 2.
        return joinType;
    }

    /** The activity's id, as the order's active_id. */
    public int getGroupNum() {
        // Returns the same field as getId, so setId(15) makes this return 15.
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public void setShowCountdown(int showCountdown) {
        this.showCountdown = showCountdown;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getGroupPriceMax() {
        return groupPriceMax;
    }

    public void setGroupPriceMax(String groupPriceMax) {
        this.groupPriceMax = groupPriceMax;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPriceMin() {
        return originalPriceMin;
    }

    public void setOriginalPriceMin(String originalPriceMin) {
        this.originalPriceMin = originalPriceMin;
    }

    public String getOriginalPriceMax() {
        return originalPriceMax;
    }

    public void setOriginalPriceMax(String originalPriceMax) {
        this.originalPriceMax = originalPriceMax;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityPriceMin() {
        return activityPriceMin;
    }

    public void setActivityPriceMin(String activityPriceMin) {
        this.activityPriceMin = activityPriceMin;
    }

    public String getActivityPriceMax() {
        return activityPriceMax;
    }

    public void setActivityPriceMax(String activityPriceMax) {
        this.activityPriceMax = activityPriceMax;
    }

    /**
     * Declared after the accessors; it starts at 0 and, within this class, changes only through
     * setGroupId.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
