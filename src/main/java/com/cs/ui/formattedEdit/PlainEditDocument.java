/*
 * Text document that filters each insert. Characters the constraint rejects are dropped, the rest
 * are optionally upper-cased, and the result is cut so the total length stays within limit.
 * Lowering the limit below the current length trims the tail.
 */
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.ConstraintItem;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class PlainEditDocument extends BaseDocument {
    //limit yok
    int limit=-1;
    /**
     * Only ALPHABETIC and ALPHANUMERIC filter here; any other constraint lets every character
     * through.
     */
    ConstraintItem type = ConstraintItem.NONE;
    boolean uppercase=false;

    public PlainEditDocument() {
        super();
    }
    
    public int getLimit() {
        return limit;
    }
    
    public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
        char[] chars= str.toCharArray();
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < chars.length; i++ ){
            // The empty statement after the condition drops a rejected character; only characters
            // that fail neither test are appended.
            if ((type==ConstraintItem.ALPHABETIC && !Character.isLetter(chars[i]))
                || (type==ConstraintItem.ALPHANUMERIC && !Character.isLetterOrDigit(chars[i]))
                );
            else sb.append(chars[i]);
        }
        str=sb.toString();
        if (uppercase) {
            str=str.toUpperCase();
        }
        // With limit 5 and 3 characters present, inserting "abcd" keeps "ab". At the limit, the
        // insert is cut to nothing and skipped.
        if (limit!=-1 && (str.length()+getLength())>limit) {
            str=str.substring(0, limit-getLength());
            if (str.length()==0) return;
        }
        super.insertString(offs, str, attributes);
    }
    
    protected boolean isLimitReached(){
        // True only when a limit is set and the content length equals it exactly.
        if (limit==-1) return false;
        return limit==getLength();
    }
    
    public void setConstraint(ConstraintItem type) {
        this.type=type;
    }
    
    /**
     * -1 means no limit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        //eger limitten daha ufak lezim set ediliyorsa
        if (this.limit!=-1 && this.limit<getLength()) {
            try {
                //fazlaligi sonundan atalim
                super.remove(this.limit,getLength()-this.limit);
            } catch (Exception ex) {
                //ignore
            }
        }
    }

    public void setUppercase(boolean uppercase) {
        this.uppercase = uppercase;
    }
}
