package com.renbevel.dangjianapp.ui.widgets.toprightmenu;

/**
 * One row of a TopRightMenu: the id of the thing it stands for, and its text.
 */
public class MenuItem {
    private final int id;
    private final String text;

    public MenuItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
