/*
 * "Choose Edit Format" dialog that wraps a FormatPanel built from a given EditFormat. On OK it
 * compares the panel's format with the starting one and records whether it changed; callers then
 * read isChanged and getEditFormat. The two constructors cover Frame and JDialog owners, and the
 * factory picks one by window type.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.BaseDialog;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.formattedEdit.editFormat.FormatPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class EditFormatPropertyDialog extends BaseDialog {
	/**
	 * False until onOK finds a difference.
	 */
	boolean bChanged;
	BorderLayout borderLayout1;
	EditFormat ef;
	JPanel panel1 = new JPanel();
	FormatPanel pnlEditFormat;

	public EditFormatPropertyDialog(Frame frame, EditFormat ef) {
		super(frame, "Choose Edit Format", true);
		borderLayout1 = new BorderLayout();
		bChanged = false;
		this.ef = null;

		cinit(ef);
	}

	public EditFormatPropertyDialog(JDialog dlg, EditFormat ef) {
		super(dlg, "Choose Edit Format", true);
		borderLayout1 = new BorderLayout();
		bChanged = false;
		this.ef = null;

		cinit(ef);
	}

	/**
	 * Shared by both constructors; exceptions are printed and not rethrown.
	 */
	void cinit(EditFormat ef) {
		try {
			this.ef = ef;
			pnlEditFormat = new FormatPanel(this.ef);
			jbInit();
			setSize(250, 250);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the panel's current format, which can differ from the one passed in.
	 */
	public EditFormat getEditFormat() {
		return pnlEditFormat.getEditFormat();
	}

	public boolean isChanged() {
		return bChanged;
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		getContentPane().add(panel1);
		panel1.add(pnlEditFormat, BorderLayout.CENTER);
	}

	/**
	 * Returns null when the window is neither a Frame nor a JDialog, for example null.
	 */
	public static EditFormatPropertyDialog newEditFormatPropertyDialog(
		Window w,
		EditFormat ef) {
		EditFormatPropertyDialog dlg = null;

		if (w instanceof Frame) {
			dlg = new EditFormatPropertyDialog((Frame) w, ef);
		} else if (w instanceof JDialog) {
			dlg = new EditFormatPropertyDialog((JDialog) w, ef);
		}

		return dlg;
	}

	/**
	 * A change is recorded when the start format was null and the panel gives a non-null one, or
	 * the start was non-null and not equal to the panel's. Two nulls count as unchanged. Always
	 * returns true.
	 */
	public boolean onOK() {
		EditFormat pEf = pnlEditFormat.getEditFormat();
		if ((ef == null && pEf != null) || (ef != null && ef.equals(pEf) == false)) {
			ef = pEf;
			bChanged = true;
		}
		return true;
	}
}
