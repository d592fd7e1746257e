/*
 * Stand-in: a small replacement for the design-time BeanInfo base that old JDKs shipped for GUI
 * builders and that no registry serves. It holds only the two members FormattedEditBeanInfo calls.
 */
package javax.swing.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SwingBeanInfo extends SimpleBeanInfo {

    public BeanDescriptor createBeanDescriptor(Class cls, Object[] args) {
        BeanDescriptor bd = new BeanDescriptor(cls);
        setValues(bd, args);
        return bd;
    }

    /**
     * The descriptor finds the bean's own getter (or is-getter) and setter for the name.
     */
    public PropertyDescriptor createPropertyDescriptor(Class cls, String name, Object[] args) {
        try {
            PropertyDescriptor pd = new PropertyDescriptor(name, cls);
            setValues(pd, args);
            return pd;
        } catch (IntrospectionException e) {
            throw new Error(e.getMessage());
        }
    }

    /**
     * args holds name/value pairs.
     */
    private static void setValues(FeatureDescriptor fd, Object[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            fd.setValue((String) args[i], args[i + 1]);
        }
    }
}
