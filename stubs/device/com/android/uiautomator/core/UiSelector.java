package com.android.uiautomator.core;

import standin.Screen.View;

/* Stand-in for UI Automator 1.0's UiSelector (see UiDevice): resource id, text or contained text. */
public class UiSelector {

	private String resourceId;
	private String text;
	private String textContains;

	/**
	 * Sets the field on this selector, while UI Automator's builder methods return a new copy.
	 */
	public UiSelector resourceId(String resourceId) {
		this.resourceId = resourceId;
		return this;
	}

	public UiSelector text(String text) {
		this.text = text;
		return this;
	}

	public UiSelector textContains(String text) {
		this.textContains = text;
		return this;
	}

	boolean matches(View view) {
		String shown = view.shownText();
		return (resourceId == null || resourceId.equals(view.resourceId))
				&& (text == null || text.equals(shown))
				&& (textContains == null || shown.contains(textContains));
	}

	@Override
	public String toString() {
		return "UiSelector[resourceId=" + resourceId + ", text=" + text + ", textContains=" + textContains + "]";
	}
}
