/*
 * A BaseDocument subtype with no behavior of its own, so callers can tell it apart only by its
 * type.
 */
package com.cs.ui.formattedEdit;

public class DateDocument extends BaseDocument {
    public DateDocument() {
        super();
    }
}
