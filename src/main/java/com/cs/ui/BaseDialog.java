package com.cs.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Dialog with an OK and a Cancel button under the content that a subclass adds to the centre.
 * Enter runs OK and Escape cancels. isOK tells, after show returns, whether OK closed it.
 */
public class BaseDialog extends JDialog {
	protected JButton pbOK = new JButton("OK");
	protected JButton pbCancel = new JButton("Cancel");
	JPanel pnlButtons = new JPanel();
	private boolean bOK;

	public BaseDialog() {
		this((Frame) null, "", true);
	}

	public BaseDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		jbInit();
	}

	public BaseDialog(JDialog dlg, String title, boolean modal) {
		super(dlg, title, modal);
		jbInit();
	}

	private void jbInit() {
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		};
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		};
		pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(pbOK);
		pnlButtons.add(pbCancel);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		pbOK.addActionListener(okListener);
		pbCancel.addActionListener(cancelListener);
		getRootPane().registerKeyboardAction(okListener, KeyStroke.getKeyStroke("ENTER"), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	void doCancel() {
		bOK = false;
		setVisible(false);
	}

	/**
	 * Closes the dialog as accepted when onOK agrees.
	 */
	public void doOK() {
		if (onOK()) {
			bOK = true;
			setVisible(false);
		}
	}

	public boolean isOK() {
		return bOK;
	}

	public boolean onOK() {
		return true;
	}

	/**
	 * Every showing starts as not accepted.
	 */
	public void show() {
		bOK = false;
		super.show();
	}
}
