/*
 * Runs device commands in child processes and returns once each one has ended.
 */
package com.meizu.test.util;

import java.io.IOException;

/**
 * Runs the device's shell commands, as a test on the device may.
 */
public class ShellUtil {

	/** Types text into the focused field. */
	public static void inputText(String text) {
		exec("input", "text", text);
	}

	public static void exitApp(String packageName) {
		exec("am", "force-stop", packageName);
	}

	/**
	 * Starts an app's activity, such as a PACKAGE_ and ACTIVITY_ pair of AppInfo. A name that
	 * starts with a dot is relative to the package.
	 */
	public static void startApp(String packageName, String activity) {
		exec("am", "start", "-n", packageName + "/" + activity);
	}

	/**
	 * The array form passes each argument as it is, with no shell to split it. A command that
	 * cannot start is only printed, and an interrupt ends the wait and sets the thread's interrupt
	 * flag again.
	 */
	private static void exec(String... command) {
		try {
			Runtime.getRuntime().exec(command).waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
