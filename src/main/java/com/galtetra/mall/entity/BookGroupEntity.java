/*
 * Holds a list of groups, each with an int id, a long end time, a remaining count and a nested
 * leader record with a nickname and avatar URL. All members are plain get/set pairs. The nested
 * Groups type is also the element type of CompleteGroupEntity's list.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

/**
 * Open groups of a group-buy activity that a buyer can join, each with its leader, the members still missing and its end time (seconds).
 */
public class BookGroupEntity implements IEntity {
    /**
     * Null until setGroups runs; nothing here creates an empty list.
     */
    private List<Groups> groups;

    public List<Groups> getGroups() {
        return groups;
    }

    public void setGroups(List<Groups> groups) {
        this.groups = groups;
    }

    /**
     * Reused by CompleteGroupEntity, so adding or renaming a field here changes both records.
     */
    public static class Groups {
        private int groupId;
        /**
         * Held as a long and never compared with the clock in this class, so any countdown is
         * worked out by the code that reads it.
         */
        private long endTime;
        /**
         * Plain int with no lower bound enforced; 0 and negative values are stored as given.
         */
        private int remainCount;
        /**
         * Null when never set, so getLeader().getNickname() needs a null check first.
         */
        private Leader leader;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public Leader getLeader() {
            return leader;
        }

        public void setLeader(Leader leader) {
            this.leader = leader;
        }

        public static class Leader {
            private String nickname;
            private String avatarUrl;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
