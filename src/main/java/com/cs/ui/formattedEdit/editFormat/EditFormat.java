package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.DateDocument;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.NumberDocument;
import com.cs.ui.formattedEdit.PlainEditDocument;
import com.cs.ui.formattedEdit.maskField.MaskDocument;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * How a FormattedEdit takes and gives its text: plain text (limit, constraint, uppercase), a
 * number (precision, scale, grouping), a date (pattern) or a mask (pattern). Each call of
 * installFormat gives the field a new document of the format's kind.
 */
public class EditFormat {
    public static final int TEXT = 0;
    public static final int NUMBER = 1;
    public static final int DATE = 2;
    public static final int MASK = 3;

    public static final EditFormat DEFAULT_EDIT_FORMAT = newTextFormat(-1, ConstraintItem.NONE, false);

    int kind;
    int limit = -1;
    ConstraintItem constraint = ConstraintItem.NONE;
    boolean uppercase;
    int precision;
    int scale;
    boolean grouping;
    /**
     * The date pattern of a date format, the mask of a mask format.
     */
    String pattern = "";

    private EditFormat(int kind) {
        this.kind = kind;
    }

    public static EditFormat newTextFormat(int limit, ConstraintItem constraint, boolean uppercase) {
        EditFormat ef = new EditFormat(TEXT);
        ef.limit = limit;
        ef.constraint = constraint;
        ef.uppercase = uppercase;
        return ef;
    }

    public static EditFormat newNumberFormat(int precision, int scale, boolean grouping) {
        EditFormat ef = new EditFormat(NUMBER);
        ef.precision = precision;
        ef.scale = scale;
        ef.grouping = grouping;
        return ef;
    }

    public static EditFormat newDateFormat(String pattern) {
        EditFormat ef = new EditFormat(DATE);
        ef.pattern = pattern;
        return ef;
    }

    public static EditFormat newMaskFormat(String mask) {
        EditFormat ef = new EditFormat(MASK);
        ef.pattern = mask;
        return ef;
    }

    public boolean equals(Object o) {
        if (o instanceof EditFormat == false) return false;
        EditFormat oth = (EditFormat) o;
        return kind == oth.kind && limit == oth.limit && constraint == oth.constraint
            && uppercase == oth.uppercase && precision == oth.precision && scale == oth.scale
            && grouping == oth.grouping && pattern.equals(oth.pattern);
    }

    public int hashCode() {
        return kind * 31 + pattern.hashCode() + limit + precision * 7 + scale;
    }

    /**
     * A number gives its value without grouping and with '.' as its point; the others give the
     * field's text.
     */
    public String getText(FormattedEdit edit) {
        String text = edit.getTextNormal();
        if (kind != NUMBER) return text;
        // Only grouped text shows the configured characters; ungrouped text already holds '.'.
        if (grouping) return NumberDocument.remove_format(text, true);
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    public void installFormat(FormattedEdit edit) {
        BaseDocument doc;
        if (kind == NUMBER) {
            doc = new NumberDocument(precision, scale, grouping);
        } else if (kind == DATE) {
            doc = new DateDocument();
        } else if (kind == MASK) {
            doc = new MaskDocument(pattern);
        } else {
            PlainEditDocument plainDoc = new PlainEditDocument();
            plainDoc.setLimit(limit);
            plainDoc.setConstraint(constraint);
            plainDoc.setUppercase(uppercase);
            doc = plainDoc;
        }
        edit.setDocument(doc);
    }

    /**
     * A mask is empty while no editable position is filled, and filled when all of them are.
     */
    public boolean isEmpty(FormattedEdit edit) {
        if (kind == MASK) return countEditable(edit, true) == 0;
        return edit.getTextNormal().length() == 0;
    }

    public boolean isFilled(FormattedEdit edit) {
        if (kind == MASK) return countEditable(edit, false) == 0;
        return !isEmpty(edit);
    }

    /**
     * A date is valid empty or when the pattern parses the whole text strictly; a mask is valid
     * empty or filled.
     */
    public boolean isValid(FormattedEdit edit) {
        if (kind == MASK) return isEmpty(edit) || isFilled(edit);
        if (kind != DATE || isEmpty(edit)) return true;
        String text = edit.getTextNormal();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setLenient(false);
        ParsePosition pp = new ParsePosition(0);
        return sdf.parse(text, pp) != null && pp.getIndex() == text.length();
    }

    /**
     * Writes through setTextNormal, whose insert is marked as set text.
     */
    public void setText(FormattedEdit edit, String text) {
        edit.setTextNormal(text);
    }

    public String toString() {
        if (kind == NUMBER) return "Number(" + precision + "," + scale + (grouping ? " grouped)" : ")");
        if (kind == DATE) return "Date(" + pattern + ")";
        if (kind == MASK) return "Mask(" + pattern + ")";
        return "Text(" + (limit == -1 ? "" : limit + " ") + constraint + (uppercase ? " uppercase)" : ")");
    }

    /**
     * Counts the editable positions of the mask that are filled, or with filled false still blank.
     */
    private int countEditable(FormattedEdit edit, boolean filled) {
        String text = edit.getTextNormal();
        int count = 0;
        for (int i = 0; i < text.length(); i++)
            if (!MaskDocument.isLiteral(pattern, i) && (text.charAt(i) != MaskDocument.BLANK) == filled) count++;
        return count;
    }
}
