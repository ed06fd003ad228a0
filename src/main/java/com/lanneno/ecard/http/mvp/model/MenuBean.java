/*
 * Pairs a title string with an int icon; only the constructor assigns them, so neither changes
 * after construction.
 */
package com.lanneno.ecard.http.mvp.model;

// One of the four home menu buttons.
public class MenuBean {
    private String menuTitle;
    private int menuIcon;

    public MenuBean(String menuTitle, int menuIcon) {
        this.menuTitle = menuTitle;
        this.menuIcon = menuIcon;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
