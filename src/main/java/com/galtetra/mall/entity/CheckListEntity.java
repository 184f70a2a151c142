/*
 * Holds a list of inspection entries, each with an id, a title, an image, a report string, two
 * type codes and two timestamps. The class and its nested InspectionItem have only get/set pairs,
 * so every meaning given to the codes and times comes from the code that reads them.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class CheckListEntity implements IEntity {
    /**
     * Null until setInspectionList runs.
     */
    private List<InspectionItem> inspectionList;

    public List<InspectionItem> getInspectionList() {
        return inspectionList;
    }

    public void setInspectionList(List<InspectionItem> inspectionList) {
        this.inspectionList = inspectionList;
    }

    public static class InspectionItem {
        private int id;
        /**
         * Separate from inspectionType below. The two ints are stored independently, and nothing
         * here keeps them in agreement.
         */
        private int type;
        private String title;
        private String image;
        /**
         * Stored as one String, whatever form the report takes.
         */
        private String report;
        /**
         * Like checkTime, a long that defaults to 0. The class neither orders nor compares the
         * two.
         */
        private long time;
        private int inspectionType;
        private long checkTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getInspectionType() {
            return inspectionType;
        }

        public void setInspectionType(int inspectionType) {
            this.inspectionType = inspectionType;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }
    }
}
