/*
 * Name, avatar and official status of an article's author. Each field is public and also has a
 * getter and setter.
 */
package com.galtetra.ugcentity;

/**
 * The author shown on an article card.
 */
public class AuthorEntity {
    public String publisherAvatar;

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public String publisherName;

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    /**
     * official and officialName are separate fields; nothing here ties one to the other or checks
     * them together.
     */
    public boolean official;

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public String officialName;

    public String getOfficialName() {
        return officialName;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

}

