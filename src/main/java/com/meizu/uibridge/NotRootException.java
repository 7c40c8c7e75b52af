/*
 * Carries only a message; the bridge tests expect "Device not root!".
 */
package com.meizu.uibridge;

/**
 * Thrown by BridgeUtil when the bridge service is not registered, as on a device without root.
 */
public class NotRootException extends Exception {

	public NotRootException(String message) {
		super(message);
	}
}
