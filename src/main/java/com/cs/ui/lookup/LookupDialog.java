/*
 * Lets the user pick one LookupData from a LookupList in a table. lookup fetches the dialog for
 * the list from a static cache, creating it on first use. It then sets the title, preselects the
 * row equal to the given selection and shows the dialog. It returns the item at the selected row
 * only when isOK is true and a row is selected, else null. A left double-click on the table acts
 * like the OK button, and FocusController restricts keyboard focus to the table and the two
 * buttons.
 */
package com.cs.ui.lookup;

import com.cs.ui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class LookupDialog extends BaseDialog {
	BorderLayout borderLayout1 = new BorderLayout();
	LookupTable table;
	/**
	 * Set by setSelected; lookup's result is read from the table's selection, not from this field.
	 */
	LookupData selected;
	
	/**
	 * Read only when a dialog is constructed, so setOKTitle and setCancelTitle change only dialogs
	 * created afterwards, not ones already cached.
	 */
	private static String OK_TITLE="Seç";
	private static String CANCEL_TITLE="Vazgeç";
	JScrollPane jScrollPane1 = new JScrollPane();
	LookupList ll;
	
	/**
	 * Maps each LookupList to its one dialog, shared by every lookup call for that list.
	 */
	static HashMap lookupDialogs=new HashMap();

	public LookupDialog(LookupList ll) {
		// this() runs first so the table exists before the model over ll is attached.
		this();
		this.ll=ll;
		table.setModel(new LookupTableModel(ll));
		this.setSize(600,300);
	}

	public LookupDialog() {
		table = new LookupTable();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		this.setFocusTraversalPolicy(new FocusController(this));
		pbOK.setText(OK_TITLE);
		pbCancel.setText(CANCEL_TITLE);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				// Only a double click with the left button counts; other clicks just change the
				// row selection.
				if ( me.getClickCount()==2 && me.getButton()==MouseEvent.BUTTON1 )
					doOK();
			}
		});
	}

	/**
	 * Static synchronization keeps two threads from each creating and caching a dialog for the
	 * same list; title and selected are applied by lookup, not here.
	 */
	static synchronized LookupDialog getCached(LookupList ll,String title,LookupData selected)
	{
		LookupDialog dlg=null;
		
		dlg=(LookupDialog)lookupDialogs.get(ll);
		if ( dlg==null )
		{
			dlg=new LookupDialog(ll);
			lookupDialogs.put(ll,dlg);
		}
		
		return dlg;
	}

	private void jbInit() throws Exception {
		this.setResizable(true);

		this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(table, null);
	}

	/**
	 * Verilen LookupList listesini gösterir ve kullanıcının seçimini geri döndürür
	 * */
	public static LookupData lookup(String title,LookupList ll,LookupData selected)
	{
		LookupDialog dlg=LookupDialog.getCached(ll,title,selected);
		// Locks the list, whose dialog is shared, so calls for the same list do not mix their title
		// and selection. Not the dialog: the event thread takes its lock to paint it.
		synchronized(ll) {
			dlg.setTitle(title);
			dlg.setSelected(selected);
			dlg.show();
			if ( dlg.isOK()==false ) return null;
			// -1 means no row is selected, for example when the list is empty.
			if ( dlg.table.getSelectedRow()==-1 ) return null;
			// The table row index is used directly as the index into the list.
			return ll.get(dlg.table.getSelectedRow());
		}
	}

	/**
	 * Sample program: a LookupEditPanel over a three-entry list with key property "vdkodu",
	 * showing "vdil", plus a button that sets the display field name from a text field.
	 */
	public static void main(String[] args) throws Exception
	{
		JFrame f=new JFrame("Lookup Sample");
		final LookupEditPanel le=new LookupEditPanel();
		
		f.getContentPane().setLayout(null);
		
		f.getContentPane().add(le);
		le.setBounds(10,10,220,22);
		f.setSize(400,400);
		
		f.show();
		
		final JTextField tf=new JTextField();
		f.getContentPane().add(tf);
		tf.setBounds(10,44,220,22);
		
		JButton b=new JButton("set display field name");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				le.setLookupDisplayFieldName(tf.getText());
			}
		});
		f.getContentPane().add(b);
		b.setBounds(10,68,220,22);
		

		LookupList ll=new LookupList();
		ll.setKeyPropertyName("vdkodu");
		LookupData ld=null;
		ld=ll.add("006253");
		ld.put("vdadi","KAVAKLIDERE");
		ld.put("vdil","ANKARA");
		ld.put("vdilce","KAVAKLIDERE");
		
		ld=ll.add("033204");
		ld.put("vdadi","KIZILMURAT");
		ld.put("vdil","ÝÇEL");
		ld.put("vdilce","TARSUS");
		
		ld=ll.add("042252");
		ld.put("vdadi","MEVLANA");
		ld.put("vdil","KONYA");
		ld.put("vdilce","MEVLANA");
		le.setLookupDisplayFieldName("vdil");
		le.setLookupList(ll);
	}

	public static void setCancelTitle(String title)
	{
		CANCEL_TITLE=title;
	}

	public static void setOKTitle(String title)
	{
		OK_TITLE=title;
	}
	
	void setSelected(LookupData selected)
	{
		this.selected=selected;
		// Defaults to row 0 when selected is null or equals no entry. If selected equals
		// ll.get(2), index 2 is chosen; matching uses LookupData.equals, so both key property name
		// and items must match.
		int initialIndex=0;
		int count=ll.getCount();
		if ( selected!=null )
		{
			for (int j=0;j<count;j++)
			{
				if ( selected.equals(ll.get(j)) )
				{
					initialIndex=j;
					break;
				}
			}
		}
		// An empty list forces -1, which clears the selection instead of selecting a row that does
		// not exist.
		if ( count==0 )
			initialIndex=-1;

		if ( initialIndex!=-1 )
		{
				table.setRowSelectionInterval(initialIndex,initialIndex);
				// Scrolls the table so the preselected row is visible.
				table.scrollRectToVisible(table.getCellRect(initialIndex,0,true));
		}
		else table.clearSelection();
	}

    /**
     * Forward focus goes table, Cancel, OK and back to the table; backward goes the other way. The
     * table gets initial focus, OK is the default, and any other component gives null.
     */
    static class FocusController extends FocusTraversalPolicy 
    {
        private final LookupDialog dialog;
        FocusController(LookupDialog dialog) {
            this.dialog = dialog;
        }
        
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
            if (aComponent == dialog.table) {
                return dialog.pbCancel;
            }
            if (aComponent == dialog.pbOK) {
                return dialog.table;
            }
            if (aComponent == dialog.pbCancel) {
                return dialog.pbOK;
            }
            return null;
        }

        public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
            if (aComponent == dialog.table) {
                return dialog.pbOK;
            }
            if (aComponent == dialog.pbOK) {
                return dialog.pbCancel;
            }
            if (aComponent == dialog.pbCancel) {
                return dialog.table;
            }
            return null;
        }
        public Component getDefaultComponent(Container focusCycleRoot) {
            return dialog.pbOK;
        }
        public Component getFirstComponent(Container focusCycleRoot) {
            return dialog.table;
        }
        public Component getInitialComponent(Window window) {
            return dialog.table;
        }
        public Component getLastComponent(Container focusCycleRoot) {
            return dialog.pbCancel;
        }
        
    }
}
