package com.android.uiautomator.core;

/* Stand-in for UI Automator 1.0's UiObjectNotFoundException (see UiDevice). */
public class UiObjectNotFoundException extends Exception {

	public UiObjectNotFoundException(String message) {
		super(message);
	}
}
