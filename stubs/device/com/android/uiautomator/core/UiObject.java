package com.android.uiautomator.core;

import standin.Screen.View;

/* Stand-in for UI Automator 1.0's UiObject (see UiDevice). */
public class UiObject {

	private final UiSelector selector;

	public UiObject(UiSelector selector) {
		this.selector = selector;
	}

	public boolean exists() {
		return waitForExists(0);
	}

	/** The stand-in screen changes only on an action, so one lookup tells without waiting. */
	public boolean waitForExists(long timeout) {
		return UiDevice.getInstance().find(selector) != null;
	}

	public boolean click() throws UiObjectNotFoundException {
		UiDevice.getInstance().click(view());
		return true;
	}

	public String getText() throws UiObjectNotFoundException {
		return view().shownText();
	}

	public void clearTextField() throws UiObjectNotFoundException {
		view().text = "";
	}

	private View view() throws UiObjectNotFoundException {
		View view = UiDevice.getInstance().find(selector);
		if (view == null) {
			throw new UiObjectNotFoundException(selector.toString());
		}
		return view;
	}
}
