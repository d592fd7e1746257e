/*
 * Tests FormattedEdit and its formats on a live frame holding two fields, so focus and caret
 * behave as on screen. Typing goes through SwingDriver key events. The tests cover text filtering,
 * number precision and separators, strict dates, mask editing and caret moves, text carried across
 * setFormat, FormatPanel's round trip and the bean's property list.
 */
package com.cs.ui.formattedEdit;

import static com.cs.ui.SwingDriver.key;
import static com.cs.ui.SwingDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cs.ui.formattedEdit.editFormat.ConstraintItem;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.FormatPanel;
import com.cs.ui.propertyEditor.EditFormatPropertyEditor;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FormattedEditTest {
    JFrame frame = new JFrame();
    FormattedEdit field = new FormattedEdit();
    FormattedEdit other = new FormattedEdit();

    @Before
    public void show() {
        frame.getContentPane().setLayout(new FlowLayout());
        frame.getContentPane().add(field);
        frame.getContentPane().add(other);
        frame.pack();
        // Showing the frame before each test lets the fields take focus and key events.
        frame.setVisible(true);
    }

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * requestFocus is asynchronous, so this polls up to 100 times at 50 ms before asserting.
     */
    void focus(FormattedEdit edit) throws Exception {
        edit.requestFocus();
        for (int i = 0; i < 100 && !edit.isFocusOwner(); i++) Thread.sleep(50);
        assertTrue(edit.isFocusOwner());
    }

    @Test
    public void textFormatFiltersTypedText() throws Exception {
        type(field, "a1 -");
        assertEquals("a1 -", field.getText());
        // The carried text "a1 -" passes the new filter as just "A": the digit, space and dash are
        // dropped and the letter is uppercased.
        field.setFormat(EditFormat.newTextFormat(5, ConstraintItem.ALPHABETIC, true));
        assertEquals("A", field.getText());
        field.setText("");
        type(field, "ab1cdefg");
        // Digits are dropped and letters uppercased, then the text is cut at the limit of five.
        assertEquals("ABCDE", field.getText());
        field.setFormat(EditFormat.newTextFormat(-1, ConstraintItem.ALPHANUMERIC, false));
        field.setText("");
        type(field, "a-1 b");
        assertEquals("a1b", field.getText());
        field.setReadOnly(true);
        type(field, "c");
        assertEquals("a1b", field.getText());
        assertTrue(field.isReadOnly());
    }

    @Test
    public void numberFormatKeepsPrecisionScaleAndGrouping() throws Exception {
        // Traced: of 1234567 only five digits are kept and of .899 only two, giving 12345.89. It
        // is shown with grouping and read back without it.
        field.setFormat(EditFormat.newNumberFormat(5, 2, true));
        type(field, "1234567.899");
        assertEquals("12,345.89", field.getTextNormal());
        assertEquals("12345.89", field.getText());
        field.setText("1234.5");
        assertEquals("1,234.5", field.getTextNormal());
        field.setFormat(EditFormat.newNumberFormat(3, 0, false));
        field.setText("");
        // With scale 0 the point is dropped and the three digits stay.
        type(field, "1.25");
        assertEquals("125", field.getText());
        // These separators are static and shared by every field, hence the finally that restores
        // them.
        NumberDocument.DECIMAL_CHAR = ',';
        NumberDocument.DECIMAL_GROUPING_CHAR = '.';
        try {
            field.setFormat(EditFormat.newNumberFormat(5, 2, false));
            // The carried 125 gains the comma, taken as the decimal point, and then a 5; getText
            // gives the value with '.'.
            type(field, ",5");
            assertEquals("125.5", field.getText());
        } finally {
            NumberDocument.DECIMAL_CHAR = '.';
            NumberDocument.DECIMAL_GROUPING_CHAR = ',';
        }
    }

    @Test
    public void dateFormatIsValidForEmptyOrAStrictDate() {
        field.setFormat(EditFormat.newDateFormat("dd.MM.yyyy"));
        assertTrue(field.isValid());
        field.setText("17.12.2026");
        assertTrue(field.isValid());
        field.setText("31.02.2026");
        assertFalse(field.isValid());
        // Parsing stops before the trailing text, so the parse index falls short of the length.
        field.setText("17.12.2026 x");
        assertFalse(field.isValid());
    }

    void assertMask(String text, int caret) {
        assertEquals(text, field.getText());
        assertEquals(caret, field.getCaretPosition());
    }

    @Test
    public void maskFormatStepsOverLiterals() throws Exception {
        field.setFormat(EditFormat.newMaskFormat("##/##/####"));
        assertTrue(field.isEmpty());
        focus(field);
        assertMask("__/__/____", 0);
        // Digits fill positions 0, 1, 3 and 4, and the slash is passed over. The 'a' is dropped at
        // the '#' in position 6, where the caret waits.
        type(field, "1205a");
        assertMask("12/05/____", 6);
        assertFalse(field.isFilled());
        assertFalse(field.isValid());
        type(field, "2024");
        assertMask("12/05/2024", 10);
        assertTrue(field.isFilled());
        assertTrue(field.isValid());
        // Setting the field's own text, literals included, gives the same text, as each literal
        // passes over itself.
        field.setText(field.getText());
        assertEquals("12/05/2024", field.getText());

        field.setText("");
        type(field, "120");
        // Backspace blanks the 0 at position 3, and the caret ends at 2, before the slash.
        key(field, KeyEvent.VK_BACK_SPACE, '\b');
        assertMask("12/__/____", 2);
        field.setText("12052024");
        field.setCaretPosition(0);
        key(field, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
        // Delete blanks only position 0 and leaves the caret there.
        assertMask("_2/05/2024", 0);
        key(field, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
        focus(other);
        focus(field);
        assertEquals(1, field.getCaretPosition());
    }

    @Test
    public void setFormatCarriesTheText() {
        field.setText("123");
        field.setFormat(EditFormat.newNumberFormat(10, 2, true));
        assertEquals("123", field.getText());
        field.setFormat(EditFormat.newMaskFormat("###-###"));
        // The number text 123 lands in the first three '#' positions; the rest stay blank.
        assertEquals("123-___", field.getText());
    }

    @Test
    public void formatPanelGivesBackTheFormatItShows() {
        EditFormat[] formats = {EditFormat.newTextFormat(5, ConstraintItem.ALPHABETIC, true),
            EditFormat.newNumberFormat(10, 2, true), EditFormat.newDateFormat("dd.MM.yyyy"),
            EditFormat.newMaskFormat("##/##")};
        for (int i = 0; i < formats.length; i++)
            assertEquals(formats[i], new FormatPanel(formats[i]).getEditFormat());
        assertEquals(EditFormat.DEFAULT_EDIT_FORMAT, new FormatPanel(null).getEditFormat());
    }

    @Test
    public void beanInfoListsSevenPropertiesAndTheFormatEditor() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(FormattedEdit.class);
        assertEquals(Boolean.FALSE, info.getBeanDescriptor().getValue("isContainer"));
        PropertyDescriptor[] pds = info.getPropertyDescriptors();
        String names = "";
        for (int i = 0; i < pds.length; i++) {
            // Each name adds a trailing space, which the expected string below also ends with.
            names += pds[i].getName() + " ";
            if (pds[i].getName().equals("format"))
                assertSame(EditFormatPropertyEditor.class, pds[i].getPropertyEditorClass());
        }
        assertEquals("background font foreground format readOnly tabOrder text ", names);
    }
}
