/*
 * Event carrying the id of a selected equity card. The id is set at construction and can be
 * changed through setCardId.
 */
package com.galtetra.mall.holder;

public class EquityCardSelectEvent {
    private int cardId;

    public EquityCardSelectEvent(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
