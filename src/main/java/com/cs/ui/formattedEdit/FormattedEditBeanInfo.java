/*
 * Bean metadata for FormattedEdit. It marks the bean as not a container and publishes seven
 * properties: text, format, background, foreground, font, readOnly and tabOrder. The format
 * property is edited through EditFormatPropertyEditor.
 */
package com.cs.ui.formattedEdit;

import com.cs.ui.propertyEditor.EditFormatPropertyEditor;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

import javax.swing.beaninfo.SwingBeanInfo;

public class FormattedEditBeanInfo extends SwingBeanInfo {
    /**
     * Binds each descriptor to FormattedEdit; callers here always pass an empty args array, so no
     * extra descriptor settings are applied.
     */
    private PropertyDescriptor createPropertyDescriptor(String name, Object[] args) {
        return super.createPropertyDescriptor(FormattedEdit.class, name, args);
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // The args array is read as key/value pairs; here isContainer is FALSE.
        return createBeanDescriptor(FormattedEdit.class, new Object[] {
            "isContainer", Boolean.FALSE
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ArrayList vpDesc = new ArrayList();

        PropertyDescriptor p = createPropertyDescriptor("text", new Object[] {});
        vpDesc.add(p);

        p = createPropertyDescriptor("format", new Object[] {});
        // Gives the format property its own editor class in place of a default editor.
        p.setPropertyEditorClass(EditFormatPropertyEditor.class);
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
        // Only the descriptors added above end up in the returned array.
        PropertyDescriptor pDesc[] = new PropertyDescriptor[vpDesc.size()];
        vpDesc.toArray(pDesc);
        return pDesc;
    }
}
