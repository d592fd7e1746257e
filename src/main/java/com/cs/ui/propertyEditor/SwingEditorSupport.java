package com.cs.ui.propertyEditor;

import java.beans.PropertyEditorSupport;

/**
 * Base of the property editors that edit through a custom editor panel, returned by each
 * subclass from getCustomEditor().
 */
public class SwingEditorSupport extends PropertyEditorSupport {
	/**
	 * Set as the value by a GUI builder when the beans it edits hold different values.
	 */
	public static final Object UNDETERMINED_PROPERTY_STATE = new Object();

	public boolean supportsCustomEditor() {
		return true;
	}
}
