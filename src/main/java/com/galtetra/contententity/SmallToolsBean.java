package com.galtetra.contententity;

/**
 * One entry of the "add to group chat" tools list; jump_info is the deep-link JSON that
 * DeepLinkRouter opens.
 */
public class SmallToolsBean {
    private String name;
    private String icon;
    private String jump_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJump_info() {
        return jump_info;
    }

    public void setJump_info(String jump_info) {
        this.jump_info = jump_info;
    }
}
