/*
 * Models product comment data, where CommentContent groups a list of comment entries with two
 * holders of card and right lists. Every card and right list in the file uses the same element
 * type, CardsItem.RightsItem. Each comment entry bundles product details, two service stars and
 * ranks, a user, an evaluation, its parts and four such lists. The only logic is
 * hasServiceRating(), which derives a yes or no from the two star fields; the rest stores and
 * returns fields, and DataBean with its nested classes holds nothing.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ProductCommentPEntity implements IEntity {
    /**
     * Holds no fields itself; it only namespaces RightsItem, the element type of every card and
     * right list in this file.
     */
    public static class CardsItem {
        /**
         * One card or right entry; all eight fields are set independently, and the ints and longs
         * read 0 when absent.
         */
        public static class RightsItem {
            private int id;
            private String name;
            private String imgUrl;
            private String useDesc;
            /**
             * status and validMod are bare ints with no constants or checks here, so their meaning
             * is decided by whoever reads them.
             */
            private int status;
            /**
             * startTime and endTime are longs with no unit conversion and no check that one
             * precedes the other.
             */
            private long startTime;
            private long endTime;
            private int validMod;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public int getValidMod() {
                return validMod;
            }

            public void setValidMod(int validMod) {
                this.validMod = validMod;
            }
        }
    }

    /**
     * Holds cardList and rightList of the same element type; CommentContent uses one instance for
     * rights and another for cards.
     */
    public static class CardsItemEntity {
        /**
         * Both lists are null until set and are stored and returned by reference, so adding to a
         * returned list changes this holder.
         */
        private List<CardsItem.RightsItem> cardList;
        private List<CardsItem.RightsItem> rightList;

        public List<CardsItem.RightsItem> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardsItem.RightsItem> cardList) {
            this.cardList = cardList;
        }

        public List<CardsItem.RightsItem> getRightList() {
            return rightList;
        }

        public void setRightList(List<CardsItem.RightsItem> rightList) {
            this.rightList = rightList;
        }

        /** A card as the card list delivers it; the same fields as a card item's rights item. */
        public static class RightsItem extends CardsItem.RightsItem {
        }
    }

    /**
     * Top level of a comment response: the comments plus the rights and cards holders, each null
     * when absent.
     */
    public static class CommentContent {
        private List<CommentItem> comments;
        private CardsItemEntity rights;
        private CardsItemEntity cards;

        public List<CommentItem> getComments() {
            return comments;
        }

        public void setComments(List<CommentItem> comments) {
            this.comments = comments;
        }

        public CardsItemEntity getRights() {
            return rights;
        }

        public void setRights(CardsItemEntity rights) {
            this.rights = rights;
        }

        public CardsItemEntity getCards() {
            return cards;
        }

        public void setCards(CardsItemEntity cards) {
            this.cards = cards;
        }

        /**
         * One comment entry; its card and right data sits in four lists, cards, rights, cardList
         * and rightList, each set on its own, and nothing here merges them or keeps them in step,
         * so a reader picks the list it needs.
         */
        public static class CommentItem {
            private String name;
            private String productImage;
            private String productTitle;
            /**
             * Both stars feed hasServiceRating(); a value of 0, the default when unset, counts as
             * no rating.
             */
            private int firstServiceStar;
            private int secondServiceStar;
            /**
             * The ranks are set apart from the stars, so a star can be non-zero while its rank is
             * null.
             */
            private String firstServiceRank;
            private String secondServiceRank;
            private User user;
            private Evaluation evaluation;
            private List<CommentPart> parts;
            /**
             * Read through getShowCards(), not isShowCards(), and not derived from whether any
             * card list has entries.
             */
            private boolean showCards;
            private List<CardsItem.RightsItem> cards;
            private List<CardsItem.RightsItem> rights;
            private List<CardsItem.RightsItem> cardList;
            private List<CardsItem.RightsItem> rightList;

            /** True when the order carries a service rating to show. */
            public boolean hasServiceRating() {
                // True if either star is positive: stars 0 and 4 give true, 0 and 0 give false,
                // and a negative star counts the same as 0.
                return firstServiceStar > 0 || secondServiceStar > 0;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public void setProductTitle(String productTitle) {
                this.productTitle = productTitle;
            }

            public int getFirstServiceStar() {
                return firstServiceStar;
            }

            public void setFirstServiceStar(int firstServiceStar) {
                this.firstServiceStar = firstServiceStar;
            }

            public int getSecondServiceStar() {
                return secondServiceStar;
            }

            public void setSecondServiceStar(int secondServiceStar) {
                this.secondServiceStar = secondServiceStar;
            }

            public String getFirstServiceRank() {
                return firstServiceRank;
            }

            public void setFirstServiceRank(String firstServiceRank) {
                this.firstServiceRank = firstServiceRank;
            }

            public String getSecondServiceRank() {
                return secondServiceRank;
            }

            public void setSecondServiceRank(String secondServiceRank) {
                this.secondServiceRank = secondServiceRank;
            }

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public Evaluation getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(Evaluation evaluation) {
                this.evaluation = evaluation;
            }

            public List<CommentPart> getParts() {
                return parts;
            }

            public void setParts(List<CommentPart> parts) {
                this.parts = parts;
            }

            public boolean getShowCards() {
                return showCards;
            }

            public void setShowCards(boolean showCards) {
                this.showCards = showCards;
            }

            public List<CardsItem.RightsItem> getCards() {
                return cards;
            }

            public void setCards(List<CardsItem.RightsItem> cards) {
                this.cards = cards;
            }

            public List<CardsItem.RightsItem> getRights() {
                return rights;
            }

            public void setRights(List<CardsItem.RightsItem> rights) {
                this.rights = rights;
            }

            public List<CardsItem.RightsItem> getCardList() {
                return cardList;
            }

            public void setCardList(List<CardsItem.RightsItem> cardList) {
                this.cardList = cardList;
            }

            public List<CardsItem.RightsItem> getRightList() {
                return rightList;
            }

            public void setRightList(List<CardsItem.RightsItem> rightList) {
                this.rightList = rightList;
            }

            /**
             * Commenter display data; CommentItem.user is null when absent, so check it before
             * reading the nickname or avatar.
             */
            public static class User {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }

            /**
             * The comment's creation time and star; the time is a long with no conversion here,
             * and this star is separate from the two service stars used by hasServiceRating().
             */
            public static class Evaluation {
                private long createTime;
                private int star;

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }
            }

            public static class CommentPart {
                private String content;
                /**
                 * images is a single string, not a list, so splitting or parsing it is left to the
                 * caller.
                 */
                private String images;
                private long time;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }
                /**
                 * type has a getter but no setter here, so a part built through the setters leaves
                 * it null.
                 */
                private String type;

                public String getType() {
                    return type;
                }
            }
        }
    }

    /**
     * DataBean and its two nested classes declare no fields or methods, so an instance carries no
     * data.
     */
    public static class DataBean {
        public static class LogisticsEvaluateBean {
        }

        public static class OrderCommentBean {
        }
    }
}
