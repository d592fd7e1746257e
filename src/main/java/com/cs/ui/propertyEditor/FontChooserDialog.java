package com.cs.ui.propertyEditor;

import com.cs.ui.BaseDialog;
import com.cs.util.Utils;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog choosing a font's family, style and size. bChanged becomes true only in onOK, and
 * only when the chosen font differs from the one passed in.
 */
public class FontChooserDialog extends BaseDialog {
	boolean bChanged;
	Font font;
	JPanel panel1 = new JPanel();
	JComboBox cbFamily = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	JComboBox cbStyle = new JComboBox(Utils.FONT_STYLES);
	JSpinner spSize = new JSpinner(new SpinnerNumberModel(12, 1, 999, 1));

	public FontChooserDialog(Frame frame, Font font) {
		super(frame, "Choose Font", true);
		cinit(font);
	}

	public FontChooserDialog(JDialog dlg, Font font) {
		super(dlg, "Choose Font", true);
		cinit(font);
	}

	void cinit(Font font) {
		this.font = font;
		if (font != null) {
			cbFamily.setSelectedItem(font.getFamily());
			cbStyle.setSelectedIndex(font.getStyle());
			spSize.setValue(Integer.valueOf(font.getSize()));
		}
		jbInit();
		setSize(300, 170);
	}

	public Font getSelectedFont() {
		return new Font((String) cbFamily.getSelectedItem(), cbStyle.getSelectedIndex(), ((Integer) spSize.getValue()).intValue());
	}

	public boolean isChanged() {
		return bChanged;
	}

	void jbInit() {
		panel1.setLayout(new GridLayout(3, 2, 4, 4));
		panel1.add(new JLabel("Family:"));
		panel1.add(cbFamily);
		panel1.add(new JLabel("Style:"));
		panel1.add(cbStyle);
		panel1.add(new JLabel("Size:"));
		panel1.add(spSize);
		getContentPane().add(panel1);
	}

	/**
	 * Returns null when w is neither a Frame nor a JDialog. A current value that is not a Font
	 * opens the dialog with no font.
	 */
	public static FontChooserDialog newFontChooserDialog(Window w, Object current) {
		Font font = current instanceof Font ? (Font) current : null;
		FontChooserDialog dlg = null;

		if (w instanceof Frame) {
			dlg = new FontChooserDialog((Frame) w, font);
		} else if (w instanceof JDialog) {
			dlg = new FontChooserDialog((JDialog) w, font);
		}

		return dlg;
	}

	public boolean onOK() {
		Font selected = getSelectedFont();
		if (selected.equals(font) == false) {
			font = selected;
			bChanged = true;
		}
		return true;
	}
}
