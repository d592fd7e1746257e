/*
 * Drives LookupDialog and LookupEditPanel through SwingDriver. Each test first registers a step
 * with whenShown that acts on the dialog once it appears, then makes the call that opens the
 * dialog, and then checks the result. The fields carry what the steps and the listener saw back to
 * the assertions. The tests cover the six ways of closing the dialog, the edit panel's button, F9
 * key and listener events, and the sample frame that LookupDialog.main builds.
 */
package com.cs.ui.lookup;

import static com.cs.ui.SwingDriver.click;
import static com.cs.ui.SwingDriver.key;
import static com.cs.ui.SwingDriver.type;
import static com.cs.ui.SwingDriver.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cs.ui.SwingDriver;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

public class LookupDialogTest {
    /**
     * Row the dialog had selected when it appeared; the first test expects 0 with nothing
     * preselected and the preselected row otherwise.
     */
    int shownRow;
    /**
     * Number of listener calls heard so far.
     */
    int heard;
    /**
     * Source of the last event the listener heard.
     */
    Object source;

    /**
     * The key property is set before reading because a row that lacks it makes the read fail; "."
     * takes rows from directly under the root element.
     */
    static LookupList vdList() throws Exception {
        LookupList ll = new LookupList();
        ll.setKeyPropertyName("vdkodu");
        ll.readFromResource("vd.xml", ".");
        return ll;
    }

    /**
     * Selects the row and closes the dialog as a user does: 0 OK, 1 Cancel, 2 Enter, 3 Escape,
     * 4 a double click, 5 typing the row's key.
     */
    void answer(final int row, final int way) {
        whenShown(LookupDialog.class, new SwingDriver.Step() {
            public void run(Window w) throws Exception {
                LookupDialog dlg = (LookupDialog) w;
                // Read before the selection is changed below, so it reports the dialog's own
                // preselection.
                shownRow = dlg.table.getSelectedRow();
                if (way == 5) {
                    // The row's column 0 value is typed into the table, which the test expects to
                    // move the selection to that row before OK.
                    type(dlg.table, (String) dlg.table.getValueAt(row, 0));
                    click(dlg, SwingDriver.OK);
                    return;
                }
                dlg.table.setRowSelectionInterval(row, row);
                // Ways 0 and 1 are passed straight to click as the button argument.
                if (way < 2) click(dlg, way);
                else if (way == 2) key(dlg.table, KeyEvent.VK_ENTER, '\n');
                else if (way == 3) key(dlg.table, KeyEvent.VK_ESCAPE, (char) 27);
                else dlg.table.dispatchEvent(new MouseEvent(dlg.table, MouseEvent.MOUSE_CLICKED,
                    0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
            }
        });
    }

    /**
     * The step must be registered before lookup, which opens the dialog and returns only after the
     * step has closed it; the result is the chosen row, or null.
     */
    LookupData choose(LookupList ll, LookupData selected, int row, int way) {
        answer(row, way);
        return LookupDialog.lookup("Select", ll, selected);
    }

    @Test
    public void lookupReturnsTheRowChosenOrNull() throws Exception {
        LookupList ll = vdList();
        // With no preselection, OK on row 1 returns row 1 and shownRow is 0; with row 1
        // preselected, Cancel returns null and shownRow is 1; Enter, a double click and typing the
        // key return the chosen row, and Escape returns null.
        assertSame(ll.get(1), choose(ll, null, 1, 0));
        assertEquals(0, shownRow);
        assertNull(choose(ll, ll.get(1), 2, 1));
        assertEquals(1, shownRow);
        assertSame(ll.get(2), choose(ll, null, 2, 2));
        assertNull(choose(ll, null, 2, 3));
        assertSame(ll.get(0), choose(ll, null, 0, 4));
        assertSame(ll.get(2), choose(ll, null, 2, 5));
    }

    @Test
    public void editPanelShowsTheChosenRowAndTellsItsListeners() throws Exception {
        LookupEditPanel panel = new LookupEditPanel();
        LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString(
            new File(LookupListTest.vdFile()).toURI() + ",.,vdil,vdkodu");
        panel.setLookupDataSource(lds);
        LookupListener listener = new LookupListener() {
            public void valueSelectedFromLookup(LookupEvent e) {
                heard++;
                source = e.getSource();
            }
        };
        panel.addLookupListener(listener);
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
        // The answer is queued before the button click that opens the dialog; the test expects row
        // 2's vdil value, KONYA, as the panel text.
        answer(2, 0);
        panel.pbLookup.doClick();
        assertEquals("KONYA", panel.getText());
        assertEquals(1, heard);
        assertSame(panel, source);

        // F9 in the editor reopens the dialog with row 2, the current value, preselected; pressing
        // OK without a new choice is expected to leave heard at 1.
        whenShown(LookupDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                shownRow = ((LookupDialog) w).table.getSelectedRow();
                click(w, SwingDriver.OK);
            }
        });
        key(panel.getEditor(), KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
        assertEquals(2, shownRow);
        assertEquals(1, heard);
        frame.dispose();

        LookupEditPanel second = new LookupEditPanel();
        second.setLookupDataSource(lds);
        second.addLookupListener(listener);
        // Setting the selection in code also notifies listeners, with the new panel as the source.
        second.setSelected(second.getLookupList().get(0));
        assertSame(second, source);
    }

    @Test
    public void lookupSampleShowsTheChosenField() throws Exception {
        LookupDialog.main(new String[0]);
        JFrame frame = null;
        // The frame that main opened is found by its title among all of the application's frames.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            if (frames[i].getTitle().equals("Lookup Sample")) frame = (JFrame) frames[i];
        LookupEditPanel panel = (LookupEditPanel) frame.getContentPane().getComponent(0);
        answer(2, 0);
        panel.pbLookup.doClick();
        assertEquals(3, panel.getLookupList().getCount());
        assertEquals("KONYA", panel.getText());

        ((JTextField) frame.getContentPane().getComponent(1)).setText("vdadi");
        ((JButton) frame.getContentPane().getComponent(2)).doClick();
        // After the text field is set to vdadi and the button is clicked, the panel shows that
        // column, so row 0 reads KAVAKLIDERE.
        answer(0, 0);
        panel.pbLookup.doClick();
        assertEquals("KAVAKLIDERE", panel.getText());
        frame.dispose();
    }
}
