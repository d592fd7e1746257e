package com.cs.ui.lookup;

import com.cs.ui.NoFocusButton;
import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * kendi içersinde bir lookup ve lookup'a erişim sağlayan bir text edit widget'tan oluşur.
 * */

public class LookupEditPanel extends JPanel implements FocusListener {
	/**
	 * The button text can be overridden by the system property; the default is "...".
	 */
	final static String DEFAULT_LOOKUP_BTN_TITLE=System.getProperty("com.cs.ui.lookup.btn.title","...");
	/**
	 * Read only in the constructor, so setLookupButtonIcon affects only panels created afterwards.
	 */
	static Icon DEFAULT_LOOKUP_BTN_ICON=null;
	final static Border b=BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
	
	/**
	 * Text girilen alan
	 * */
	FormattedEdit editor;

	/**
	 * LookupList component'i üzerindeki lookup butonu*/
	NoFocusButton pbLookup=new NoFocusButton();
	/**
	 * Ana data listesi*/
	LookupList ll;
	LookupData selected=null;

	LookupDataSource lookupDataSource;
	
	/**
	 * LookupList data setindeki alan adlarından hangisi ana component üzerinde saklanacak*/
	String lookupDisplayFieldName;

	/**
	 * Lookup dialogunun title'ı*/
	String lookupDialogTitle="Select";
	/**
	 * This panel's event, made on its first selection and reused for later ones.
	 */
	LookupEvent lookupEvent=null;
	
	/**
	 * Lookup listeners*/
	private transient ArrayList lookupListeners;
	private boolean lookupDlgShowing;

	/**
	 * Constructor
	 * */
	public LookupEditPanel() {
		super();
		editor = new FormattedEdit();
		ActionListener al=new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showLookupDlg();
			}
		};
		// F9 in the editor and the button both open the lookup dialog.
		editor.registerKeyboardAction(al, KeyStroke.getKeyStroke(KeyEvent.VK_F9,0),WHEN_FOCUSED);
		pbLookup.addActionListener(al);
		// Editor focus events are forwarded to this panel's own focus listeners, so they see the
		// editor gaining and losing focus.
		editor.addFocusListener(this);

		setBorder(b);
		setLayout(new BorderLayout());
		Dimension d=new Dimension(16,20);
		pbLookup.setMinimumSize(d);
		pbLookup.setPreferredSize(d);
		pbLookup.setMargin(new Insets(0,0,0,0));
		if ( DEFAULT_LOOKUP_BTN_ICON!=null )
		{
			pbLookup.setIcon(DEFAULT_LOOKUP_BTN_ICON);
			pbLookup.setText(null);
		}
		else 
			pbLookup.setText(DEFAULT_LOOKUP_BTN_TITLE);
		
		setPreferredSize(new Dimension(60,20));
		add(pbLookup,BorderLayout.EAST);
		add(editor);
	}

	/**
	 * Adds a lookup listener.
	 * @param l The lookup listener to add
	 */
	public synchronized void addLookupListener(LookupListener l) {
		if ( lookupListeners==null )
			lookupListeners=new ArrayList();
		// A listener added twice is kept once.
		if ( lookupListeners.contains(l) ) return;
		lookupListeners.add(l);
	}

	protected void fireValueSelectedFromLookup(LookupEvent e)
	{
		if ( lookupListeners!=null )
		{
			int count = lookupListeners.size();
			// Listeners are called in registration order.
			for (int i = 0; i < count; i++)
				((LookupListener) lookupListeners.get(i)).valueSelectedFromLookup(e);
		}
		else return;
	}

	public void focusGained(FocusEvent e) {
		FocusListener[] listeners = getFocusListeners();
		for (int i = 0; i < listeners.length; ++i) 
			listeners[i].focusGained(e);
	}

	public void focusLost(FocusEvent e) {
		// Focus lost while the dialog is open is dropped, so panel listeners do not react to focus
		// moving into the dialog.
		if ( isLookupDlgShowing()) return;
		FocusListener[] listeners = getFocusListeners();
		for (int i = 0; i < listeners.length; ++i) 
			listeners[i].focusLost(e);
	}
	
	public FormattedEdit getEditor() {
		return editor;
	}

	public LookupDataSource getLookupDataSource() {
		return lookupDataSource;
	}

	/**
	 * Returns the lookupDialogTitle.
	 * @return String
	 */
	public String getLookupDialogTitle() {
		return lookupDialogTitle;
	}

	/**
	 * Returns the lookupDisplayFieldName.
	 * @return String
	 */
	public String getLookupDisplayFieldName() {
		return lookupDisplayFieldName;
	}

	/**
	 * Returns the ll.
	 * @return LookupList
	 */
	public LookupList getLookupList() {
		return ll;
	}

	/**
	 * Returns the selected.
	 * @return LookupData
	 */
	public LookupData getSelected() {
		return selected;
	}

	public String getText() {
		return editor.getText();
	}

	public boolean isLookupDlgShowing() {
		return lookupDlgShowing;
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) 
	{
		// The panel's own bindings take priority; only unhandled keys go to the editor.
		boolean bRet=super.processKeyBinding(ks,e,condition,pressed);
		if ( bRet ) return true;
		return editor.processKeyBinding2(ks,e,condition,pressed);
	}
	/**
	 * Removes a lookup listener.
	 * @param l The lookup listener to remove
	 */
	public synchronized void removeLookupListener(LookupListener l) {
		if ( lookupListeners==null ) return;
		if ( lookupListeners.contains(l)==false ) return;
		lookupListeners.remove(l);
	}

	public void requestFocus() {
		editor.requestFocus();
	}

	public static void setLookupButtonIcon(Icon i)
	{
		DEFAULT_LOOKUP_BTN_ICON=i;
		
	}
	
	/**
	 * Sets the lookupDataSource.
	 * @param lds The lookupDataSource to set
	 */
	public void setLookupDataSource(LookupDataSource lds) {
		lookupDataSource = lds;
		// Clearing the source also clears the list, so showLookupDlg then does nothing.
		if ( lds==null ) {
			setLookupDisplayFieldName(null);
			setLookupList(null);
			return;
		}
		
		LookupList ll=LookupList.getLookupList(lds);
		setLookupList(ll);
		// The source's column name becomes the field shown in the editor.
		setLookupDisplayFieldName(lds.getColumnName());
	}

	/**
	 * Sets the lookupDialogTitle.
	 * @param lookupDialogTitle The lookupDialogTitle to set
	 */
	public void setLookupDialogTitle(String lookupDialogTitle) {
		this.lookupDialogTitle = lookupDialogTitle;
	}

	/**
	 * Sets the lookupDisplayFieldName.
	 * @param lookupDisplayFieldName The lookupDisplayFieldName to set
	 */
	public void setLookupDisplayFieldName(String lookupDisplayFieldName) {
		this.lookupDisplayFieldName = lookupDisplayFieldName;
	}

	/**
	 * Sets the ll.
	 * @param ll The ll to set
	 */
	public void setLookupList(LookupList ll) {
		this.ll = ll;
	}

	public void setNextFocusableComponent(Component aComponent) {
		super.setNextFocusableComponent(aComponent);
		editor.setNextFocusableComponent(aComponent);
	}
	/**
	 * Sets the selected.
	 * @param s The selected to set
	 */
	public void setSelected(LookupData s) {
		// Compares references, so an equal but distinct LookupData still goes through.
		if ( s==selected ) return;
		selected = s;
		// Without a display field name, the selection is stored but the text is not changed and no
		// event is sent.
		if ( lookupDisplayFieldName==null ) return;
		String text="";
		
		if ( s!=null ) text=s.get(lookupDisplayFieldName);
		if ( text==null ) text="";
		// When the text already matches, no event is sent even though the selection changed.
		if ( getText().equals(text) ) return;
		BaseDocument doc=getEditor().getDoc();
		// Change notification is off during this programmatic setText. The lookup event below
		// reports the change instead.
		doc.setFireChanged(false);
		setText(text);
		doc.setFireChanged(true);
		if ( lookupEvent==null ) lookupEvent=new LookupEvent(this);
		fireValueSelectedFromLookup(lookupEvent);
	}

	public void setText(String text) {
		editor.setText(text);
	}

	void showLookupDlg()
	{
		if ( ll==null ) return;
		// Set before requestFocus and the dialog so the resulting focusLost is dropped, and
		// cleared once lookup returns.
		lookupDlgShowing=true;
		requestFocus();
		LookupData s=LookupDialog.lookup(lookupDialogTitle,ll,selected);
		lookupDlgShowing=false;
		// Cancel or no row chosen keeps the current selection and text.
		if ( s==null ) return;
		setSelected(s);
	}
}
