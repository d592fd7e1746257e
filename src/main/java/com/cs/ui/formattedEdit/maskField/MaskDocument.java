package com.cs.ui.formattedEdit.maskField;

import com.cs.ui.formattedEdit.BaseDocument;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document laid over a mask in which '#' takes a digit, '?' a letter and '*' any character; every
 * other character is a literal. The text always has the mask's length, with BLANK at each
 * editable position not yet filled.
 */
public class MaskDocument extends BaseDocument {
    public static final char BLANK = '_';
    String mask;

    public MaskDocument(String mask) {
        super();
        this.mask = mask;
        try {
            super.insertString(0, blanks(0, mask.length()), null);
        } catch (BadLocationException e) {
        }
    }

    /**
     * The mask's literals and BLANKs for the positions from offs to offs+len.
     */
    private String blanks(int offs, int len) {
        StringBuffer sb = new StringBuffer();
        for (int i = offs; i < offs + len; i++)
            sb.append(isLiteral(i) ? mask.charAt(i) : BLANK);
        return sb.toString();
    }

    private boolean fits(char c, int pos) {
        char m = mask.charAt(pos);
        if (c == BLANK || m == '*') return true;
        if (m == '#') return Character.isDigit(c);
        return Character.isLetter(c);
    }

    /**
     * Notifies listeners in the order they were added. FormattedEdit starts listening after the
     * field's caret, so its insertUpdate sets the caret last.
     */
    protected void fireInsertUpdate(DocumentEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == DocumentListener.class)
                ((DocumentListener) listeners[i + 1]).insertUpdate(e);
        }
    }

    /**
     * Each character goes into the first editable position at or after the offset, replacing what
     * is there; one that does not fit that position, or finds none left, is dropped. A character
     * equal to the literal at the offset passes over it, so the field's own text can be set again.
     * Each placed character is its own remove and insert.
     */
    public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
        boolean bFire = isFireChanged();
        boolean bChanged = false;
        setFireChanged(false);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (isLiteral(offs) && mask.charAt(offs) == c) {
                offs++;
                continue;
            }
            int pos = offs;
            while (isLiteral(pos))
                pos++;
            if (pos >= mask.length() || !fits(c, pos)) continue;
            super.remove(pos, 1);
            super.insertString(pos, String.valueOf(c), null);
            offs = pos + 1;
            bChanged = true;
        }
        setFireChanged(bFire);
        if (bFire && bChanged) fireChanged();
    }

    public boolean isLiteral(int pos) {
        return isLiteral(mask, pos);
    }

    /**
     * True only at a literal position inside the mask.
     */
    public static boolean isLiteral(String mask, int pos) {
        if (pos < 0 || pos >= mask.length()) return false;
        char m = mask.charAt(pos);
        return m != '#' && m != '?' && m != '*';
    }

    /**
     * Puts BLANK back at each editable position removed; the literals stay. The text is removed
     * and then inserted again, and FormattedEdit places the caret on that insert.
     */
    public void remove(int offs, int len) throws BadLocationException {
        if (len == 0) return;
        boolean bFire = isFireChanged();
        setFireChanged(false);
        super.remove(offs, len);
        super.insertString(offs, blanks(offs, len), null);
        setFireChanged(bFire);
        if (bFire) fireChanged();
    }
}
