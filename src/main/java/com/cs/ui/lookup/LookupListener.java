package com.cs.ui.lookup;

import java.util.EventListener;

/**
 * Told by LookupEditPanel when a row chosen from its lookup changes the selection.
 */
public interface LookupListener extends EventListener {
	public void valueSelectedFromLookup(LookupEvent e);
}
