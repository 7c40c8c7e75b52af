/*
 * Holds one UiObject and rethrows the UiObjectNotFoundException of each action as AutoException,
 * with it as cause, so callers handle one checked type; exists reports a missing view as false
 * instead.
 */
package com.meizu.automation.service;

import com.android.uiautomator.core.UiObject;
import com.android.uiautomator.core.UiObjectNotFoundException;
import com.meizu.automation.constants.AutoException;

/**
 * A view on the screen. It is looked up each time it is used, so it may be made before it shows.
 */
public class Element {

	private final UiObject object;

	public Element(UiObject object) {
		this.object = object;
	}

	public boolean exists() {
		return object.exists();
	}

	public void click() throws AutoException {
		try {
			object.click();
		} catch (UiObjectNotFoundException e) {
			throw new AutoException(e);
		}
	}

	public void clearTextField() throws AutoException {
		try {
			object.clearTextField();
		} catch (UiObjectNotFoundException e) {
			throw new AutoException(e);
		}
	}
}
