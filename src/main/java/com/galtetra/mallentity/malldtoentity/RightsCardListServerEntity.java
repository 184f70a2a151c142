/*
 * Wraps a list of RightsCard records. RightsDataEntity.transformData turns each card into a
 * RightsDataEntity, copying status, valid_mod, user_card_id, use_intro, card_name, card_image,
 * start_time and end_time. cards is null until set, and getCards returns that same list, so
 * passing an unset list to the list overload of transformData throws.
 */
package com.galtetra.mallentity.malldtoentity;

import java.util.List;

public class RightsCardListServerEntity {
    private List<RightsCard> cards;

    public List<RightsCard> getCards() {
        return cards;
    }

    public void setCards(List<RightsCard> cards) {
        this.cards = cards;
    }

    /**
     * One card record. Its start_time and end_time are longs that transformData copies unchanged
     * into startTime and endTime, which getValidPeriodDesc later formats.
     */
    public static class RightsCard {
        private int status;
        private int valid_mod;
        private int user_card_id;
        private String use_intro;
        private String card_name;
        private String card_image;
        private long start_time;
        private long end_time;
        /**
         * Not read by transformData, so it does not reach RightsDataEntity's periodOfValidity,
         * which stays 0.
         */
        private long validity_period;

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getUser_card_id() {
            return user_card_id;
        }

        public void setUser_card_id(int user_card_id) {
            this.user_card_id = user_card_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCard_image() {
            return card_image;
        }

        public void setCard_image(String card_image) {
            this.card_image = card_image;
        }

        public int getValid_mod() {
            return valid_mod;
        }

        public void setValid_mod(int valid_mod) {
            this.valid_mod = valid_mod;
        }

        public long getValidity_period() {
            return validity_period;
        }

        public void setValidity_period(long validity_period) {
            this.validity_period = validity_period;
        }

        public String getUse_intro() {
            return use_intro;
        }

        public void setUse_intro(String use_intro) {
            this.use_intro = use_intro;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
