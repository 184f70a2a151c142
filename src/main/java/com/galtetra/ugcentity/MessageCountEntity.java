/*
 * Holds an unread community-message count in DataBean, readable as the public field or through its
 * getter and setter.
 */
package com.galtetra.ugcentity;

/**
 * Unread message counts.
 */
public class MessageCountEntity {
    public static class DataBean {
        public int community_message_num;

        public int getCommunity_message_num() {
            return community_message_num;
        }

        public void setCommunity_message_num(int community_message_num) {
            this.community_message_num = community_message_num;
        }

        public DataBean() {
        }
        
        /**
         * Sets the count directly; the no-arg constructor leaves it at 0.
         */
        public DataBean(int community_message_num) {
        this.community_message_num = community_message_num;
        }
    }
}

