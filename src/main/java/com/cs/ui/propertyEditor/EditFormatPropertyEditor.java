/*
 * Property editor for EditFormat values. Its panel has a read-only text field showing the value's
 * toString and a "..." button that opens EditFormatPropertyDialog. The value is replaced only when
 * the dialog was accepted and reports a change.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.NoFocusButton;
import com.cs.ui.formattedEdit.editFormat.EditFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EditFormatPropertyEditor
	extends SwingEditorSupport
	implements ActionListener {
	BorderLayout borderLayout1;
	JButton btn;
	JTextField edit;
	JPanel panel = new JPanel();

	public EditFormatPropertyEditor() {
		this.borderLayout1 = new BorderLayout();
		this.edit = new JTextField();
		this.btn = new NoFocusButton();
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent e) {
		showDialog();
	}

	public Component getCustomEditor() {
		return panel;
	}

	private void jbInit() throws Exception {
		panel.setLayout(borderLayout1);
		btn.setPreferredSize(new Dimension(21, 21));
		btn.setMargin(new Insets(1, 1, 1, 1));
		btn.setText("...");

		btn.addActionListener(this);
		edit.setEditable(false);

		panel.add(edit, BorderLayout.CENTER);
		panel.add(btn, BorderLayout.EAST);
	}

	/**
	 * Both the undetermined state and null show a blank field.
	 */
	public void setValue(Object value) {
		super.setValue(value);
		if (value == UNDETERMINED_PROPERTY_STATE) {
			this.edit.setText("");
		} else if (value != null) {
			this.edit.setText(value.toString());
		} else {
			this.edit.setText("");
		}
	}

	/**
	 * A value that is not an EditFormat is passed as null, so the dialog starts with no format.
	 * The owner is the window containing the panel.
	 */
	public void showDialog() {
		EditFormat ef = null;
		EditFormatPropertyDialog dlg;

		Object value = getValue();
		if (value instanceof EditFormat) {
			ef = (EditFormat) value;
		}

		dlg =
			EditFormatPropertyDialog.newEditFormatPropertyDialog(
				SwingUtilities.windowForComponent(panel),
				ef);


		dlg.setLocationRelativeTo(edit);
		dlg.show();

		// Cancelling, or accepting an unchanged format, leaves the value as it was.
		if (dlg.isOK()) {
			if (dlg.isChanged()) {
				setValue(dlg.getEditFormat());
			}
		}
	}
}
