package com.android.uiautomator.testrunner;

import com.android.uiautomator.core.UiDevice;

import junit.framework.TestCase;

/* Stand-in for UI Automator 1.0's UiAutomatorTestCase, on the stand-in device (see UiDevice). */
public class UiAutomatorTestCase extends TestCase {

	public UiDevice getUiDevice() {
		return UiDevice.getInstance();
	}

	/** Nothing on the stand-in device changes while time passes, so no time need pass. */
	public void sleep(long ms) {
	}
}
