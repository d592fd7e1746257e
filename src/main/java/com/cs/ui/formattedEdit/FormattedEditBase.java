/*
 * Base field whose only behavior is a setText that clears the document and inserts the new text
 * tagged with the marker attribute set defined here.
 */
package com.cs.ui.formattedEdit;

import java.util.Enumeration;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

/*
 * setText ile yapilan insertler SPECIAL_AS ile isaretlenir, boylece
 * document setText ile gelen texti kullanicinin yazdigindan ayirabilir.
 */
public class FormattedEditBase extends JTextField {
    static String SA_NAME="SETTING_TEXT";
    static String SA_VALUE="TRUE";
    /**
     * Minimal AttributeSet that reports a single attribute, SA_NAME mapped to SA_VALUE, which
     * documents can detect with isDefined or getAttribute. Copying, name enumeration and equality
     * are not supported; those methods return null or false.
     */
    static AttributeSet SPECIAL_AS=new AttributeSet(){
        public boolean containsAttribute(Object key, Object value) {
            return key.equals(SA_NAME);
        }

        public boolean containsAttributes(AttributeSet attributes) {
            return false;
        }

        public AttributeSet copyAttributes() {
            return null;
        }

        public Object getAttribute(Object key) {
            return key.equals(SA_NAME) ? SA_VALUE : null;
        }

        public int getAttributeCount() {
            return 1;
        }

        public Enumeration getAttributeNames() {
            return null;
        }

        public AttributeSet getResolveParent() {
            return null;
        }

        public boolean isDefined(Object attrName) {
            return attrName.equals(SA_NAME);
        }

        public boolean isEqual(AttributeSet attr) {
            return false;
        }};
    
    public FormattedEditBase(){
    }
    
    public void setText(String text){
        // Any exception from remove or from a document's own insertString filtering is swallowed.
        // A failed call can therefore leave the document emptied or partly set, and the caller
        // gets no signal.
        try {
            Document doc = getDocument();
            doc.remove(0, doc.getLength());
            doc.insertString(0, text, SPECIAL_AS);
        } catch (Exception e) {
        }
    }
}
