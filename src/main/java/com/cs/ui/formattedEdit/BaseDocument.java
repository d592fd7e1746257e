/*
 * Extends PlainDocument with a way to fire one whole-document change event on demand, plus a flag
 * that callers check so they can hold that event back during multi-step edits.
 */
package com.cs.ui.formattedEdit;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;

public class BaseDocument extends PlainDocument {
    private boolean fireChanged = true;
    
    public void fireChanged(){
        // Offset 0 and length 0 tell listeners only that something changed, not where.
        fireChangedUpdate(new AbstractDocument.DefaultDocumentEvent(0, 0, DocumentEvent.EventType.CHANGE));
    }
    
    public boolean isFireChanged() {
        return fireChanged;
    }    

    public void setFireChanged(boolean newFireChanged) {
        this.fireChanged = newFireChanged;
    }
}
