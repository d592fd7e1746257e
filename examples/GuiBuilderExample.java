/*
 * Builds an editing form from bean metadata. main introspects FormattedEdit and registers
 * CustomFontEditor for Font. For the format and font properties only, it makes an editor, seeds it
 * through the read method and adds its custom editor panel beneath the field. Each editor has its
 * own PropertyWriter, which copies every changed value back through the write method.
 */
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.propertyEditor.CustomFontEditor;

import java.awt.Font;
import java.awt.GridLayout;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.JFrame;

/**
 * Does a GUI builder's part for FormattedEdit: introspects it, shows a field, and beside it the
 * custom editors of its "format" and "font" properties, which set the field's property through
 * the descriptor's write method.
 */
public class GuiBuilderExample {
    public static void main(String[] args) throws Exception {
        BeanInfo beanInfo = Introspector.getBeanInfo(FormattedEdit.class);
        // Must come before the loop, where findEditor then returns a CustomFontEditor for the font
        // property.
        PropertyEditorManager.registerEditor(Font.class, CustomFontEditor.class);
        FormattedEdit field = new FormattedEdit();

        JFrame frame = new JFrame("GUI Builder Example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Three rows: the field and the two editor panels.
        frame.getContentPane().setLayout(new GridLayout(3, 1));
        frame.getContentPane().add(field);

        PropertyDescriptor[] properties = beanInfo.getPropertyDescriptors();
        for (int i = 0; i < properties.length; i++) {
            PropertyDescriptor property = properties[i];
            PropertyEditor editor;
            if (property.getName().equals("format")) {
                // Instantiates the editor class set on the descriptor, passing the field where
                // that class has a constructor taking it.
                editor = property.createPropertyEditor(field);
            } else if (property.getName().equals("font")) {
                editor = PropertyEditorManager.findEditor(Font.class);
            } else {
                continue;
            }
            // Starts the editor at the field's current value; the empty argument array matches the
            // getter's lack of parameters.
            editor.setValue(property.getReadMethod().invoke(field, new Object[0]));
            editor.addPropertyChangeListener(new PropertyWriter(field, property, editor));
            frame.getContentPane().add(editor.getCustomEditor());
        }

        frame.setSize(300, 100);
        frame.setVisible(true);
    }

    /**
     * Writes the editor's value to the field whenever the editor fires a property change.
     */
    static class PropertyWriter implements PropertyChangeListener {
        FormattedEdit field;
        PropertyDescriptor property;
        PropertyEditor editor;

        PropertyWriter(FormattedEdit field, PropertyDescriptor property, PropertyEditor editor) {
            this.field = field;
            this.property = property;
            this.editor = editor;
        }

        public void propertyChange(PropertyChangeEvent e) {
            try {
                // Reads the editor's value when the event arrives and hands it to the setter.
                property.getWriteMethod().invoke(field, new Object[] {editor.getValue()});
            } catch (Exception ex) {
                // A failing setter only prints its trace, and the field keeps its old value.
                ex.printStackTrace();
            }
        }
    }
}
