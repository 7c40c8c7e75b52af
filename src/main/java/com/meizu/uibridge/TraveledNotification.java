/*
 * A plain holder of a message and a time, which are null and 0 until they are set.
 */
package com.meizu.uibridge;

/**
 * A notification text seen on the device, with the time it was seen.
 */
public class TraveledNotification {

	private String message;
	private long time;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
