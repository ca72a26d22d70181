/*
 * Mutable holder of one language row: the name is fixed at construction, while selected can be
 * flipped as the choice changes.
 */
package com.torvivan.urdugooglemap;

/**
 * One row of the Language list: a language name and whether it is the selected one.
 */
public class UserModel {
    private boolean selected;
    private String name;

    public UserModel(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
