/*
 * Numeric document that holds a plain number with at most precision integer digits and scale
 * fraction digits, optionally shown with grouping separators. Each insert rebuilds the whole
 * content: the current text is ungrouped, the new characters are appended at the end, and invalid
 * ones are dropped. The result is then regrouped and written over everything. Removals delete the
 * range and then regroup. Separator characters come from system properties read once at class
 * load. Each edit fires a single change event rather than one per internal step.
 */
package com.cs.ui.formattedEdit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class NumberDocument extends BaseDocument {
    boolean bDecimalGrouping=false;
    /**
     * precision is the maximum number of digits before the point. scale is the maximum after it,
     * and 0 rejects the decimal character entirely.
     */
    int precision;
    int scale;
    static char DECIMAL_CHAR='.';
    static char DECIMAL_GROUPING_CHAR=',';
    static {
        String val;
        val=System.getProperty("com.cs.ui.formattedEdit.decimalChar");
        // Only the first character of each property value is used.
        if (val!=null) DECIMAL_CHAR=val.charAt(0);
        val=System.getProperty("com.cs.ui.formattedEdit.decimalGroupingChar");
        if (val!=null) DECIMAL_GROUPING_CHAR=val.charAt(0);
    }

    public NumberDocument(int precision, int scale,boolean bDecimalGrouping) {
        super();
        this.precision=precision;
        this.scale=scale;
        this.bDecimalGrouping=bDecimalGrouping;
    }

    /**
     * scale stays 0 here, so such documents accept whole numbers only.
     */
    public NumberDocument(int precision,boolean bDecimalGrouping) {
        super();
        this.precision=precision;
        this.bDecimalGrouping=bDecimalGrouping;
    }
    
    /**
     * Expects an ungrouped number with '.' as its point, as remove_format produces. Empty input
     * and "0" are returned unchanged. With the defaults, "-0012345.6" loses its sign and leading
     * zeros to "12345", is grouped to "12,345", and is rejoined as "-12,345.6".
     */
    public static String format(String number) {
        if (number.equals("") || number.equals("0")) return number;
        int dot=number.indexOf('.');
        //nokta basta ise, oraya 0 ekliyoruz
        if (dot==0) {
            number="0"+number;
            dot++; //nokta bir basamak saga kaydi
        }
        String decimal=null;
        if (dot!=-1) { //nokta var
            decimal=number.substring(dot+1);//virgulden sonrayi al
            number=number.substring(0,dot);//namusluca soldakini al
        }
        boolean bNegatif=false;
        if (number.charAt(0)=='-') {
            bNegatif=true;
            number=number.substring(1);
        }
        number=soldaki_sifirlari_at(number);
        
        StringBuffer sb=new StringBuffer(number);
        int l=number.length();
        // Inserting from the right keeps earlier indexes valid. For "1234567", separators go in at
        // 4 and then at 1, giving "1,234,567".
        while (l>3) {
            sb.insert(l-3,DECIMAL_GROUPING_CHAR);
            l-=3;
        }
        
        if (decimal!=null) {
            sb.append(DECIMAL_CHAR);
            sb.append(decimal);
        }
        if (bNegatif) sb.insert(0,'-');
        return sb.toString();
    }

    /**
     * offs is ignored: accepted characters are always appended to the end of the current number.
     */
    public void insertString(int offs, String content, AttributeSet attributes) throws BadLocationException {
        int l=getLength();
        String text=getText(0, l);
        // Ungrouping also maps DECIMAL_CHAR to '.', so the length checks below count digits and at
        // most one point.
        if (bDecimalGrouping) text=remove_format(text,false);
        String res=text;
        
        //eger geen attributes SPECIAL_AS ise, yani FormattedEdit setText
        //metoduyla text setlenmek isteniyor ise, ondalik karakter olarak
        //DECIMAL_CHAR degil . kullaniyoruz
        char decimalChar = attributes!=null && attributes.isDefined(FormattedEditBase.SA_NAME) ? '.' : DECIMAL_CHAR;
        for (int i = 0; i < content.length(); i++) {
            char c=content.charAt(i);
            if (!Character.isDigit(c)) {
                //karakter rakam disinda ise sadece ondalik karakter kabul edilir
                if (scale!=0 && (c==decimalChar)){
                    // A point is accepted only after at least one digit and only once, so a
                    // leading point or a second point is skipped; it is always stored as '.'.
                    if (res.length()==0 || res.indexOf('.')!=-1) continue;
                    c='.';                    
                } else continue;
            }
            
            // Each character is tentatively appended and removed again if the integer part exceeds
            // precision or the fraction exceeds scale. With precision 3 and scale 2, a '6' typed
            // after "123.45" gives fracLength 3 and is dropped.
            res=res+c;
            int intLength=0;
            int fracLength=0;
            int index;
            if ( (index=res.indexOf('.'))!=-1) {
                intLength=index;
                fracLength=res.length()-(index+1);
            } else intLength=res.length();
            if (intLength>precision || fracLength>scale) {
                res=res.substring(0,res.length()-1);
            }
        }
        // When nothing was accepted, the document is left alone and no event fires.
        if (res.equals(text)) return;
        boolean bFire = isFireChanged();
        setFireChanged(false);
        // The rebuilt text replaces everything through the super methods, so it is not filtered
        // again by this class's insertString and remove.
        if (bDecimalGrouping) res=format(res);
        super.remove(0, l);
        super.insertString(0, res, null);
        setFireChanged(bFire);
        if (bFire) fireChanged(); 
    }

    public void remove(int offs, int len) throws BadLocationException {
        // An empty removal returns before any event is fired.
        if (len==0) return;
        boolean bFire = isFireChanged();
        setFireChanged(false);
        super.remove(offs, len);
        // Regrouping after the delete re-spaces the digits. With the defaults, deleting the '1' of
        // "1,234" leaves ",234", which becomes "234".
        if (bDecimalGrouping) {
            String text = getText(0, getLength());
            text = remove_format(text, false);
            text = format(text);
            super.remove(0, getLength());
            super.insertString(0, text, null);
        }
        setFireChanged(bFire);
        if (bFire) fireChanged();
    }
    
    /**
     * Drops every grouping character and maps DECIMAL_CHAR to '.', keeping all other characters.
     * With bRemoveDotAtEnd, a trailing point is also dropped, so "1,234." becomes "1234".
     */
    public static String remove_format(String value, boolean bRemoveDotAtEnd) {
        int i = 0;
        int j=0;
        char[] chars = value.toCharArray();
        char[] res = new char[chars.length];
        for (; i < chars.length; i++) {
            if (chars[i] == DECIMAL_GROUPING_CHAR) {
            } else if (chars[i] == DECIMAL_CHAR) {
                res[j++]='.';
            } else res[j++] = chars[i];
        }
        if (bRemoveDotAtEnd) {
            if (j>0 && res[j-1]=='.') j--;
        }
        return new String(res,0,j);
    }
    
    /**
     * Strips leading zeros, and an empty or all-zero input yields "0". If the first non-zero
     * character is a point after stripped zeros, one zero is kept, so "00.5" becomes "0.5".
     */
    public static String soldaki_sifirlari_at(String number) {
        int i=0;
        for (; i < number.length() && number.charAt(i)=='0'; i++);
        //bastan sona kadar sifir ise
        if (i==number.length()) return "0";
        if (number.charAt(i)=='.' && i!=0) i--;
        return number.substring(i);
    }
}
