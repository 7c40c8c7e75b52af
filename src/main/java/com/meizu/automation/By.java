/*
 * Wraps a UiSelector for findElement; the constructor is private, so byText's exact-text match is
 * the only kind there is.
 */
package com.meizu.automation;

import com.android.uiautomator.core.UiSelector;

/**
 * How a view is found on the screen.
 */
public class By {

	final UiSelector selector;

	private By(UiSelector selector) {
		this.selector = selector;
	}

	public static By byText(String text) {
		return new By(new UiSelector().text(text));
	}
}
