package com.cs.ui;

import javax.swing.JButton;

/**
 * A button that never takes the keyboard focus, so a click leaves the focus where it was.
 */
public class NoFocusButton extends JButton {
	public NoFocusButton() {
		super();
		setFocusable(false);
	}
}
