package com.cs.ui.lookup;

import java.util.EventObject;

/**
 * Carries only its source, the panel that created it. The same instance may be reused for later
 * selections.
 */
public class LookupEvent extends EventObject {
	/**
	 * Constructor for LookupEvent.
	 * @param source
	 */
	public LookupEvent(Object source) {
		super(source);
	}
}
