/*
 * Holds one selectable entry with a name, an id and a checked flag; all three are public and also
 * reachable through plain getters and setters.
 */
package com.galtetra.ugcentity;

/**
 * A feedback type; checked marks the one the user picked.
 */
public class FeedTypeEntity {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public FeedTypeEntity() {
    }
    
    /**
     * Leaves checked false, so a new entry starts unselected until setChecked(true) is called.
     */
    public FeedTypeEntity(String name, int id) {
    this.name = name;
    this.id = id;
    }
}

