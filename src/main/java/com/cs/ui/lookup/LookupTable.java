/*
 * A JTable for picking a row, with type-to-search. Typed printable characters build a prefix
 * buffer, and the row whose first column shares the longest case-insensitive prefix with it is
 * selected. A Swing timer clears the buffer 700 ms after the last keystroke. The buffer and timer
 * are static, so all instances share them. The constructor restores default Tab focus traversal
 * and drops TAB, ESCAPE, ENTER and shift ENTER from the table's ancestor bindings, leaving them to
 * enclosing components, and maps Home/End to the first and last rows.
 */
package com.cs.ui.lookup;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

public class LookupTable extends JTable {
	/**
	 * Milliseconds without typing before the search prefix is cleared.
	 */
	final static int DELAY_TIME = 700;
	/**
	 * Characters typed so far in the current search.
	 */
	static String data_text = "";
	static javax.swing.Timer timer;

	public LookupTable() {
		setFocusTraversalKeys(
			KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			KeyboardFocusManager
				.getCurrentKeyboardFocusManager()
				.getDefaultFocusTraversalKeys(
				KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		setFocusTraversalKeys(
			KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			KeyboardFocusManager
				.getCurrentKeyboardFocusManager()
				.getDefaultFocusTraversalKeys(
				KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));

		setColumnSelectionAllowed(false);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setAutoResizeMode(AUTO_RESIZE_OFF);

		// Copies the look-and-feel map, so the removals below change only this table's copy.
		InputMap uimap =
			SwingUtilities.getUIInputMap(
				this,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke[] keys = uimap.allKeys();
		InputMap map = new InputMap();

		for (int i = 0; i < keys.length; i++)
			map.put(keys[i], uimap.get(keys[i]));

		map.remove(KeyStroke.getKeyStroke("TAB"));
		map.remove(KeyStroke.getKeyStroke("ESCAPE"));
		map.remove(KeyStroke.getKeyStroke("ENTER"));
		map.remove(KeyStroke.getKeyStroke("shift ENTER"));
		map.put(KeyStroke.getKeyStroke("HOME"), "selectFirstRow");
		map.put(KeyStroke.getKeyStroke("END"), "selectLastRow");
		setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, map);
	}

	/**
	 * The current row's match count is the starting threshold, so another row wins only by
	 * matching strictly more characters. Example: with buffer "ab" and selected row "abx" (2), a
	 * row "abc" (also 2) is not chosen, and -1 is returned. With no selection a row needs at least
	 * one match, and on ties the earliest row wins.
	 */
	int find_closest_item_index(int currIndex) {
		int max_match_index;
		int max_match;
		TableModel tm;

		max_match_index = -1;
		max_match = 0;
		tm = getModel();

		if (currIndex != -1) {
			max_match = matching_char_count(tm.getValueAt(currIndex, 0).toString());
		}

		for (int i = 0; i < tm.getRowCount(); i++) {
			int match_count;

			match_count = matching_char_count(tm.getValueAt(i, 0).toString());

			if (match_count > max_match) {
				max_match = match_count;
				max_match_index = i;
			}
		}
		return max_match_index;
	}

	public static void killTimer() {
		if (timer == null) {
			return;
		}
		timer.stop();
	}

	/**
	 * Counts leading characters that equal the buffer ignoring case, up to the shorter length.
	 * Example: "ABc" against buffer "abd" gives 2.
	 */
	static int matching_char_count(String text) {
		int i;
		int len;

		len = data_text.length();
		if (text.length() < len) {
			len = text.length();
		}

		for (i = 0;
			i < len
				&& Character.toLowerCase(text.charAt(i))
					== Character.toLowerCase(data_text.charAt(i));
			i++) {
		}

		return i;
	}

	/**
	 * Normal bindings run first; only KEY_TYPED events they leave unhandled while the table has
	 * focus go to the search.
	 */
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		boolean bRet;

		bRet = super.processKeyBinding(ks, e, condition, pressed);
		if (bRet == true) {
			return true;
		}
		if (condition == JComponent.WHEN_FOCUSED
			&& e.getID() == KeyEvent.KEY_TYPED) {
			return selectWithKeyChar2(e.getKeyChar());
		}
		return false;
	}

	/**
	 * Stops the timer so the buffer is not cleared mid-step, appends the character, moves the
	 * selection if a better row exists, then restarts the countdown. Returns -1 when the selection
	 * did not move, though the character stays in the buffer.
	 */
	public int select(char keyChar) {
		int index = -1;
		int selectedIndex = -1;

		killTimer();

		data_text = data_text + keyChar;

		selectedIndex = getSelectedRow();
		index = find_closest_item_index(selectedIndex);
		if (index != -1) {
			clearSelection();
			setRowSelectionInterval(index, index);
			scrollRectToVisible(getCellRect(index, 0, true));
		}

		setTimer();
		return index;
	}

	public boolean selectWithKeyChar2(char keyChar) {
		int code;
		boolean bRet;
		code = keyChar;
		// Control characters and CHAR_UNDEFINED are not searched, and false leaves the event
		// unconsumed.
		if (code < 32) {
			return false;
		}
		if (code == KeyEvent.CHAR_UNDEFINED) {
			return false;
		}
		bRet = true;

		if (select(keyChar) == -1) {
			bRet = false;
		}
		return bRet;
	}

	/**
	 * The timer is created once, and restart resets its countdown. Its action clears the buffer
	 * and stops itself, so it fires once per pause.
	 */
	public static void setTimer() {
		if (timer == null) {
			timer =
				new javax.swing.Timer(
					DELAY_TIME,
					new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					data_text = "";
					timer.stop();
				}
			});
		}
		timer.restart();
	}
}
