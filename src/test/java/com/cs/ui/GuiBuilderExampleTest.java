/*
 * Compiles the example into target/example-classes with the system Java compiler and runs its main
 * through a class loader. It then drives the example's two editors: a scheduled step fills each
 * modal dialog and presses OK while the button that opened it waits. The asserts check the typed
 * text after the format change and the font after the font change.
 */
package com.cs.ui;

import static com.cs.ui.SwingDriver.click;
import static com.cs.ui.SwingDriver.find;
import static com.cs.ui.SwingDriver.type;
import static com.cs.ui.SwingDriver.whenShown;
import static org.junit.Assert.assertEquals;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.propertyEditor.EditFormatPropertyDialog;
import com.cs.ui.propertyEditor.FontChooserDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * Runs examples/GuiBuilderExample.java against the built classes and uses its two editors.
 */
public class GuiBuilderExampleTest {
    /**
     * The editors stand in the order of the properties' names: font, then format.
     */
    @Test
    public void editorsSetTheFieldsFormatAndFont() throws Exception {
        File out = new File("target/example-classes");
        out.mkdirs();
        // Zero is the compiler's success code; target/classes supplies FormattedEdit and the
        // editors.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", "target/classes",
            "-d", out.getPath(), "examples/GuiBuilderExample.java"));
        // main returns once the frame is visible, so the title lookup below finds it.
        new URLClassLoader(new URL[] {out.toURI().toURL()}).loadClass("GuiBuilderExample")
            .getMethod("main", new Class[] {String[].class}).invoke(null, new Object[] {new String[0]});
        JFrame frame = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            if (frames[i].getTitle().equals("GUI Builder Example")) frame = (JFrame) frames[i];
        // The field was added to the frame first, so it is the first FormattedEdit found depth
        // first.
        FormattedEdit field = (FormattedEdit) find(frame, FormattedEdit.class, 0);

        // Armed before the click, since doClick opens a modal dialog and returns only after the
        // step presses OK.
        whenShown(EditFormatPropertyDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                ((JComboBox) find(w, JComboBox.class, 0)).setSelectedIndex(EditFormat.NUMBER);
                ((JCheckBox) find(w, JCheckBox.class, 1)).setSelected(true);
                click(w, SwingDriver.OK);
            }
        });
        ((JButton) find(frame, JButton.class, 1)).doClick();
        // The number card keeps its start values 10 and 2, now with grouping on: the letter is
        // dropped and 12345 shows grouped.
        type(field, "1234a5");
        assertEquals("12,345", field.getTextNormal());

        whenShown(FontChooserDialog.class, new SwingDriver.Step() {
            public void run(Window w) {
                ((JComboBox) find(w, JComboBox.class, 0)).setSelectedItem("Serif");
                ((JSpinner) find(w, JSpinner.class, 0)).setValue(Integer.valueOf(20));
                click(w, SwingDriver.OK);
            }
        });
        ((JButton) find(frame, JButton.class, 0)).doClick();
        assertEquals(new Font("Serif", Font.PLAIN, 20), field.getFont());
        // dispose sends no window-closing event, so the frame's EXIT_ON_CLOSE does not end the
        // test run.
        frame.dispose();
    }
}
