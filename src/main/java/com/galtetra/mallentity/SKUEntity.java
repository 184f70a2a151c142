package com.galtetra.mallentity;

/** The props of the React Native SKU sheet: the product, what the sheet is for (how), the chosen sku, the amount, and the cart row, single-buy flag and group when given. */
public class SKUEntity {
    private int id;
    private String how;
    private Object sku;
    private int amount;
    private int carid;
    private int isAlone;
    private int groupId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHow() {
        return how;
    }

    public void setHow(String how) {
        this.how = how;
    }

    public Object getSku() {
        return sku;
    }

    public void setSku(Object sku) {
        this.sku = sku;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public int getIsAlone() {
        return isAlone;
    }

    public void setIsAlone(int isAlone) {
        this.isAlone = isAlone;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public SKUEntity(int id, String how, Object sku, int amount) {
        this.id = id;
        this.how = how;
        this.sku = sku;
        this.amount = amount;
    }
}
