package com.garrilix.common.bean.ccy;

/** A row of the permission checklist: its icon, its name and "true" once granted. */
public class ItemStringBean {
    private final int imgSrc;
    private final String permissName;
    /**
     * Kept as text: granted is the string "true", not a boolean.
     */
    private final String permissStats;

    public ItemStringBean(int imgSrc, String permissName, String permissStats) {
        this.imgSrc = imgSrc;
        this.permissName = permissName;
        this.permissStats = permissStats;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getPermissName() {
        return permissName;
    }

    public String getPermissStats() {
        return permissStats;
    }
}
