/*
 * Tests the format and font property editors. Each editor is placed in a frame, its button opens
 * its dialog, and a whenShown step registered beforehand reads or changes the dialog and presses
 * OK or Cancel. The assertions check the value, the editor's text field and the count of property
 * change events after each kind of answer.
 */
package com.cs.ui.propertyEditor;

import static com.cs.ui.SwingDriver.click;
import static com.cs.ui.SwingDriver.find;
import static com.cs.ui.SwingDriver.whenShown;
import static org.junit.Assert.assertEquals;

import com.cs.ui.SwingDriver;
import com.cs.ui.formattedEdit.editFormat.ConstraintItem;
import com.cs.ui.formattedEdit.editFormat.EditFormat;

import java.awt.Font;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class PropertyEditorTest {
    /**
     * A new frame for each test instance, disposed after each test so windows do not pile up.
     */
    JFrame frame = new JFrame();
    int changes;
    String shown;

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * Counts every property change the editor fires, so the tests reset changes before the calls
     * they measure.
     */
    void inFrame(SwingEditorSupport editor) {
        frame.getContentPane().add(editor.getCustomEditor());
        editor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                changes++;
            }
        });
    }

    static SwingDriver.Step pressCancel = new SwingDriver.Step() {
        public void run(Window w) {
            click(w, SwingDriver.CANCEL);
        }
    };

    @Test
    public void formatEditorSetsTheFormatChosenWithOK() {
        EditFormatPropertyEditor editor = new EditFormatPropertyEditor();
        inFrame(editor);
        EditFormat text = EditFormat.newTextFormat(5, ConstraintItem.NONE, false);
        editor.setValue(text);
        // setValue shows the format's toString in the editor's text field.
        assertEquals(text.toString(), editor.edit.getText());
        changes = 0;

        // The dialog opens showing the current format, and OK with nothing changed is expected to
        // fire no event.
        whenShown(EditFormatPropertyDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                EditFormatPropertyDialog dlg = (EditFormatPropertyDialog) w;
                shown = dlg.getEditFormat().toString();
                click(dlg, SwingDriver.OK);
            }
        });
        editor.btn.doClick();
        assertEquals(text.toString(), shown);
        assertEquals(0, changes);

        whenShown(EditFormatPropertyDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                EditFormatPropertyDialog dlg = (EditFormatPropertyDialog) w;
                ((JComboBox) find(dlg.pnlEditFormat, JComboBox.class, 0)).setSelectedIndex(EditFormat.NUMBER);
                click(dlg, SwingDriver.CANCEL);
            }
        });
        editor.btn.doClick();
        // Cancel discards the type change and leaves the same format.
        assertEquals(text, editor.getValue());

        whenShown(EditFormatPropertyDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                EditFormatPropertyDialog dlg = (EditFormatPropertyDialog) w;
                ((JComboBox) find(dlg.pnlEditFormat, JComboBox.class, 0)).setSelectedIndex(EditFormat.NUMBER);
                click(dlg, SwingDriver.OK);
            }
        });
        editor.btn.doClick();
        // Switching only the type gives the number format with arguments 10 and 2, which the text
        // field and a single change event reflect.
        assertEquals(EditFormat.newNumberFormat(10, 2, false), editor.getValue());
        assertEquals("Number(10,2)", editor.edit.getText());
        assertEquals(1, changes);
    }

    @Test
    public void fontEditorSetsTheFontChosenWithOK() {
        CustomFontEditor editor = new CustomFontEditor();
        inFrame(editor);
        Font dialog = new Font("Dialog", Font.PLAIN, 12);
        editor.setValue(dialog);
        // The text is the family, the style name and the point size, separated by commas.
        assertEquals("Dialog, Plain, 12", editor.edit.getText());

        // Cancel keeps the old font.
        whenShown(FontChooserDialog.class, pressCancel);
        editor.btn.doClick();
        assertEquals(dialog, editor.getValue());

        whenShown(FontChooserDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                FontChooserDialog dlg = (FontChooserDialog) w;
                shown = dlg.getSelectedFont().toString();
                dlg.cbFamily.setSelectedItem("Serif");
                // Font.BOLD is used as the index into the style list.
                dlg.cbStyle.setSelectedIndex(Font.BOLD);
                dlg.spSize.setValue(Integer.valueOf(14));
                click(dlg, SwingDriver.OK);
            }
        });
        // Reset just before the click, so only the dialog's OK is counted.
        changes = 0;
        editor.btn.doClick();
        // The dialog opened with the editor's current font.
        assertEquals(dialog.toString(), shown);
        assertEquals(new Font("Serif", Font.BOLD, 14), editor.getValue());
        assertEquals("Serif, Bold, 14", editor.edit.getText());
        assertEquals(1, changes);
    }
}
