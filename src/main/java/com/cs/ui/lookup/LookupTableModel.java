/*
 * Read-only table model over a LookupList: one row per record, with column count and names taken
 * from the first record and cells read by column position. Assumes every record has the first
 * record's columns in the same order.
 */
package com.cs.ui.lookup;

import javax.swing.table.DefaultTableModel;

class LookupTableModel extends DefaultTableModel {

	LookupList ll = null;

	public LookupTableModel(LookupList ll) {
		this.ll = ll;
	}

	/**
	 * An empty or missing list gives zero columns.
	 */
	public int getColumnCount() {
		if (ll == null)
			return 0;
		if (ll.getCount() == 0)
			return 0;
		LookupData ld = ll.get(0);
		return ld.getCount();
	}

	public String getColumnName(int column) {
		if (ll == null)
			return "";
		LookupData ld = ll.get(0);
		if (ld == null)
			return "";
		return ld.getKey(column);
	}

	public int getRowCount() {
		if (ll == null)
			return 0;
		return ll.getCount();
	}

	public Object getValueAt(int row, int column) {
		if (ll == null)
			return null;

		LookupData ld = ll.get(row);
		if (ld == null) {
			return null;
		}
		return ld.get(column).getValue();
	}

	/**
	 * Always false, so the table never starts an editor.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
