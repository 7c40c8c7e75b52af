package com.android.uiautomator.core;

/* Stand-in for UI Automator 1.0's UiWatcher (see UiDevice). */
public interface UiWatcher {

	boolean checkForCondition();
}
