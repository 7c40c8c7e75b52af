/*
 * Wraps a UI Automator failure, such as a missing view, as its cause.
 */
package com.meizu.automation.constants;

/**
 * Thrown when a step of a test cannot act on the view that it names.
 */
public class AutoException extends Exception {

	public AutoException(Throwable cause) {
		super(cause);
	}
}
