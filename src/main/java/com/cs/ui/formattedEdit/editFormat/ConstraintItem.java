package com.cs.ui.formattedEdit.editFormat;

/**
 * The characters a plain text field accepts. There is one instance of each, so items are compared
 * by identity.
 */
public class ConstraintItem {
    public static final ConstraintItem NONE = new ConstraintItem("None");
    public static final ConstraintItem ALPHABETIC = new ConstraintItem("Alphabetic");
    public static final ConstraintItem ALPHANUMERIC = new ConstraintItem("Alphanumeric");

    private String name;

    private ConstraintItem(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
