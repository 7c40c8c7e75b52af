/*
 * Builds each view lookup as a new UiObject from a UiSelector on resource id, exact text or
 * contained text, and then either waits on it or wraps it in an Element to act on it. Nothing is
 * cached, so every call matches the screen as it is when that call acts, and the helpers may be
 * called in any order. When a view is missing, the isExist methods return false once their timeout
 * passes, while the clicks and getTextById throw AutoException with the UI Automator exception as
 * its cause.
 */
package com.meizu.automation;

import com.android.uiautomator.core.UiObject;
import com.android.uiautomator.core.UiObjectNotFoundException;
import com.android.uiautomator.core.UiSelector;
import com.android.uiautomator.testrunner.UiAutomatorTestCase;
import com.meizu.automation.constants.AutoException;
import com.meizu.automation.service.Element;

/**
 * Base of the UI tests: finds views by resource id, exact text or contained text, waits for them
 * and acts on them through UI Automator.
 */
public class AutoBaseTestCase extends UiAutomatorTestCase {

	/** How long isExistByText waits when it is given no timeout, in ms. */
	public static final long DEFAULT_TIMEOUT = 5000;

	public Element findElement(By by) {
		return new Element(new UiObject(by.selector));
	}

	public Element findElementById(String resourceId) {
		return new Element(byId(resourceId));
	}

	public boolean isExistById(String resourceId, long timeout) {
		return byId(resourceId).waitForExists(timeout);
	}

	public boolean isExistByText(String text, long timeout) {
		return byText(text).waitForExists(timeout);
	}

	public boolean isExistByText(String text) {
		return isExistByText(text, DEFAULT_TIMEOUT);
	}

	public boolean isExistByTextContains(String text, long timeout) {
		return byTextContains(text).waitForExists(timeout);
	}

	public void click(String resourceId) throws AutoException {
		findElementById(resourceId).click();
	}

	public void clickByText(String text) throws AutoException {
		new Element(byText(text)).click();
	}

	public void clickByTextContains(String text) throws AutoException {
		new Element(byTextContains(text)).click();
	}

	/**
	 * Unlike the click helpers, this reads through the UiObject itself and not through an Element,
	 * so it has to convert the not-found exception on its own.
	 */
	public String getTextById(String resourceId) throws AutoException {
		try {
			return byId(resourceId).getText();
		} catch (UiObjectNotFoundException e) {
			throw new AutoException(e);
		}
	}

	public void pressBack() {
		getUiDevice().pressBack();
	}

	private UiObject byId(String resourceId) {
		return new UiObject(new UiSelector().resourceId(resourceId));
	}

	private UiObject byText(String text) {
		return new UiObject(new UiSelector().text(text));
	}

	private UiObject byTextContains(String text) {
		return new UiObject(new UiSelector().textContains(text));
	}
}
