/*
 * Property editor for Font values. Its custom editor is a panel with a read-only text field that
 * shows the font as text from Utils.fontToString, plus a "..." button that opens
 * FontChooserDialog. The chosen font returns through setValue, which stores it in the base class
 * and refreshes the field.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.NoFocusButton;
import com.cs.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CustomFontEditor
	extends SwingEditorSupport
	implements ActionListener {
	BorderLayout borderLayout1;
	JButton btn;
	JTextField edit;
	JPanel panel = new JPanel();

	public CustomFontEditor() {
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

	public Object getValue() {
		return super.getValue();
	}

	private void jbInit() throws Exception {
		panel.setLayout(borderLayout1);
		// Keeps the button a small square beside the text field.
		btn.setPreferredSize(new Dimension(21, 21));
		btn.setMargin(new Insets(1, 1, 1, 1));
		btn.setText("...");

		btn.addActionListener(this);
		edit.setEditable(false);

		panel.add(edit, BorderLayout.CENTER);
		panel.add(btn, BorderLayout.EAST);
	}

	public void setValue(Object value) {
		super.setValue(value);
		// The undetermined state shows blank; any other value is cast to Font, so callers must
		// pass a Font.
		if (value == UNDETERMINED_PROPERTY_STATE) {
			this.edit.setText("");
		} else {
			Font currValue = (Font) value;
			String s = Utils.fontToString(currValue);

			this.edit.setText(s);
		}
	}

	/**
	 * The dialog starts from the current value and is owned by the panel's window. When it reports
	 * no change, the current value is set again, which refreshes the text field.
	 */
	public void showDialog() {
		FontChooserDialog dlg =
			FontChooserDialog.newFontChooserDialog(
				SwingUtilities.windowForComponent(panel),
				getValue());

		dlg.setLocationRelativeTo(edit);
		dlg.show();

		if (dlg.isChanged()) {
			setValue(dlg.getSelectedFont());
		} else {
			setValue(getValue());
		}
	}
}
