/*
 * Text field whose content rules come from an EditFormat. setFormat lets the format install
 * itself, which may swap the document. It then moves this field's document listener to the new
 * document and restores the old text. getText, setText and isValid defer to the format when one is
 * set, while isEmpty and isFilled always do. With a MaskDocument, key presses record Backspace or
 * Delete, and insertUpdate uses those flags to move the caret around literal positions. Focus loss
 * saves the caret and focus gain restores it. replaceSelection and setTextNormal hold back the
 * document's change event during their steps and fire one event afterwards.
 */
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.maskField.MaskDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class FormattedEdit extends FormattedEditBase implements DocumentListener, KeyListener, FocusListener {
    EditFormat format;
    /**
     * Recomputed on every key press; true only when the last key pressed was Backspace, and
     * insertUpdate reads it to choose the caret direction.
     */
    protected boolean bspace;
    protected boolean delete;
    /**
     * Caret saved on focus loss for masked documents; -1 means nothing is saved yet, so
     * focusGained sends the caret to the first non-literal position.
     */
    protected int pos = -1;
    
    //el dan tab ordeerini setlemek icin kullaniliyor
    private int tabOrder = 0;
    
    public FormattedEdit() {
        super();
        setFormat(EditFormat.DEFAULT_EDIT_FORMAT);
        setPreferredSize(new Dimension(120,21));
        addFocusListener(this);
        addKeyListener(this);
    }
    
    /**
     * Steps left while the position just before pos is a literal. With a literal at 3, pos 4 stops
     * at 3. If this reaches 0 or below, adjustCaretForward(0) places the caret after any leading
     * literals instead.
     */
    private void adjustCaretBackward(int pos)
    {
        while (isLiteral(pos-1))
            pos--;

        if (pos <= 0)
            adjustCaretForward(0);
        else
            setCaretPosition(pos);
    }

    /**
     * Skips literal positions at and after pos, then clamps to the document length so
     * setCaretPosition never gets an offset past the end.
     */
    private void adjustCaretForward(int pos)
    {
        Document doc = getDocument();

        while (isLiteral(pos))
            pos++;

        if (pos > doc.getLength())
            pos = doc.getLength();

        setCaretPosition(pos);
    }

    public void changedUpdate(DocumentEvent event)
    {
        //document listener method
        //no formatting required for attribute changes
    }

    public void focusGained(FocusEvent event)
    {
        // Caret saving and restoring applies only to masked documents; other documents keep
        // Swing's default focus behavior.
        if (!isMasked())
            return;

        if (pos < 0)
            adjustCaretForward(0);
        else
            setCaretPosition(pos);
    }

    public void focusLost(FocusEvent event) {
        if (!isMasked())
            return;

        pos = getCaretPosition();
    }

    public Color getBackground() {
        return super.getBackground();
    }

    /**
     * Precondition: the installed document must be a BaseDocument, or this cast throws
     * ClassCastException.
     */
    public BaseDocument getDoc(){
        return (BaseDocument) getDocument();
    }

    public Font getFont() {
        return super.getFont();
    }

    public Color getForeground() {
        return super.getForeground();
    }

    public EditFormat getFormat(){
        return format;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    public String getText() {
        // With no format, the raw document text is returned; otherwise the format builds the value
        // from this field.
        if (getFormat() == null) return getTextNormal();
        return getFormat().getText(this);
    }

    public String getTextNormal() {
        return super.getText();
    }

    public void insertUpdate(DocumentEvent event)
    {
        if (!isMasked())
            return;

        // This local pos hides the field pos, so a document insert leaves the saved focus position
        // untouched.
        int pos = event.getOffset();
        int length = event.getLength();

        // Backspace steps back over literals from the insert offset, Delete keeps the caret at the
        // offset, and any other key moves it one past the offset and then over literals.
        if (bspace)
            adjustCaretBackward(pos);
        else if (delete)
            setCaretPosition(pos);
        else
            adjustCaretForward(pos + 1);
    }

    public boolean isEmpty(){
        return getFormat().isEmpty(this);
    }

    public boolean isFilled(){
        return getFormat().isFilled(this);
    }

    private boolean isLiteral(int pos)
    {
        if (!isMasked())
            return false;

        // The cast holds because isMasked was checked just above.
        MaskDocument doc = (MaskDocument) getDocument();
        return doc.isLiteral(pos);
    }

    boolean isMasked()
    {
        return getDocument() instanceof MaskDocument;
    }

    public boolean isReadOnly() {
        return !super.isEditable();
    }

    public boolean isValid() {
        if (getFormat() == null) return super.isValid();
        return getFormat().isValid(this);
    }

    public void keyPressed(KeyEvent event)
    {
        // Both flags are reset on each press, so an ordinary key clears an earlier Backspace or
        // Delete.
        bspace = (event.getKeyCode() == KeyEvent.VK_BACK_SPACE);
        delete = (event.getKeyCode() == KeyEvent.VK_DELETE);
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
            int condition, boolean pressed)
    {
        // Left at offset 0, Right at the end, or either arrow in a read-only field returns false
        // without running this field's own binding, so the field does not consume the key.
        if (e.getKeyCode() == KeyEvent.VK_LEFT){
            if (isReadOnly() || getCaretPosition() == 0) return false;
        }
        else if (e.getKeyCode() == KeyEvent.VK_RIGHT){
            // super.getText() is the raw document text, so its length matches caret offsets even
            // when the format's text differs.
            if (isReadOnly() || getCaretPosition() == super.getText().length()) return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }
    
    /**
     * Runs the standard binding without the arrow-key checks in processKeyBinding.
     */
    public boolean processKeyBinding2(KeyStroke ks, KeyEvent e, int condition, boolean pressed){
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    public void removeUpdate(DocumentEvent event)
    {
    //document listener method
    //nothing to do on removal
    }
    
    public void replaceSelection(String content){
        BaseDocument doc=getDoc();
        if (doc==null) return;
        try{
            int start=getSelectionStart();
            int end=getSelectionEnd();
            // The event is held back so listeners see one change after the remove and insert
            // instead of one per step.
            boolean bFire=doc.isFireChanged();
            doc.setFireChanged(false);
            if (start!=end) doc.remove(start, end-start);
            if (content!=null && content.length()>0) doc.insertString(start, content,null);
            doc.setFireChanged(bFire);
            // Fires only if firing was on before, so a caller that had already switched it off
            // keeps control of when the event goes out.
            if (bFire) doc.fireChanged();
        }catch(BadLocationException e){
            // Gives the look-and-feel's error feedback, usually a beep, instead of propagating the
            // bad offset.
            UIManager.getLookAndFeel().provideErrorFeedback(this);
        }
    }

    public void setBackground(Color color) {
        super.setBackground(color);
    }

    public void setFont(Font font) {
        super.setFont(font);
    }

    public void setForeground(Color color) {
        super.setForeground(color);
    }

    public void setFormat(EditFormat format)
    {
        // Captured before installFormat, which may replace the document; the listener move at the
        // end compares against it.
        Document oldDoc = getDocument();

        if (format == null)
            return;

        // Setting the same format instance again changes nothing, not even the text.
        if (this.format == format)
            return;

        String text = null;

        // The text is read through the old format before it is replaced. On the constructor's
        // first call there is no old format and no text to carry over.
        if (this.format != null)
            text = getText();

        this.format = format;
        format.installFormat(this);

        Document doc = getDocument();

        if (text != null)
            setText(text);

        // Moves this listener from the old document to the new one only when installFormat
        // replaced the document.
        if (oldDoc != doc)
        {
            if (oldDoc != null)
                oldDoc.removeDocumentListener(this);
            
            doc.addDocumentListener(this);
        }
    }

    /**
     * readOnly is stored as the inverse of JTextField's editable property.
     */
    public void setReadOnly(boolean newReadOnly){
        super.setEditable(newReadOnly==false);
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder=tabOrder;
    }

    public void setText(String text) {
        // null becomes an empty string; with a format set, the format decides how the text reaches
        // the document.
        if (text==null) text="";
        if (getFormat()==null) super.setText(text);
        else getFormat().setText(this,text);
    }

    public void setTextNormal(String text) {
        // Writes through FormattedEditBase.setText, which clears the document and inserts the text
        // marked with SPECIAL_AS, with the change event held back so only one fires.
        BaseDocument doc=getDoc();
        boolean bFire=doc.isFireChanged();
        doc.setFireChanged(false);
        super.setText(text);
        doc.setFireChanged(bFire);
        if (bFire) doc.fireChanged();
        //cursor icin
        if (text.length()==0){
            // Resetting the saved position to 0 makes the next focus gain put the caret at the
            // start.
            pos=0;
            setCaretPosition(0);
        }
    }
}
