package com.cs.ui.formattedEdit;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

import javax.swing.beaninfo.SwingBeanInfo;

/**
 * Bean metadata exposing text, format, background, foreground, font, readOnly and tabOrder; format
 * gets its own property editor.
 */
public class FormattedEditBeanInfo extends SwingBeanInfo {
    static Class formattedEditClass,
                 editFormatPropertyEditorClass;
    
    /**
     * Loaded by name when the class initialises. A missing class surfaces as NoClassDefFoundError.
     */
    private static final Class classFormattedEdit = (formattedEditClass = formattedEditClass==null ? classForName("com.cs.ui.formattedEdit.FormattedEdit") : formattedEditClass);

    /**
     * Turns the checked ClassNotFoundException into an error so this can run inside static
     * initialisers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private PropertyDescriptor createPropertyDescriptor(String string, Object[] objects) {
        return super.createPropertyDescriptor(classFormattedEdit, string, objects);
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // isContainer false declares that the bean holds no child components.
        return((SwingBeanInfo)this).createBeanDescriptor(classFormattedEdit, new Object[] {
            "isContainer", Boolean.FALSE
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ArrayList vpDesc = new ArrayList();

        PropertyDescriptor p = createPropertyDescriptor("text", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("format", new Object[] {});
        // The editor class is looked up once and then cached in the static field.
        p.setPropertyEditorClass((editFormatPropertyEditorClass==null) ? (editFormatPropertyEditorClass = classForName("com.cs.ui.propertyEditor.EditFormatPropertyEditor")) : editFormatPropertyEditorClass
            );
        vpDesc.add(p);

        p = createPropertyDescriptor("background", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("foreground", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("font", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("readOnly", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("tabOrder", new Object[] {});
        vpDesc.add(p);
        PropertyDescriptor pDesc[] = new PropertyDescriptor[vpDesc.size()];
        vpDesc.toArray(pDesc);
        return pDesc;
    }
}
