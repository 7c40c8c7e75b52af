/*
 * A single process-wide instance from getInstance hands out its list directly, so callers add and
 * read with no lock; CopyOnWriteArrayList lets a reader iterate over a snapshot while another
 * thread adds.
 */
package com.meizu.uibridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The notification texts seen in this process. A waiting binder call reads the list while
 * another adds to it, so the list allows both at once.
 */
public class NotificationList {

	private static final NotificationList INSTANCE = new NotificationList();

	private final List<TraveledNotification> notificationList = new CopyOnWriteArrayList<TraveledNotification>();

	public static NotificationList getInstance() {
		return INSTANCE;
	}

	public List<TraveledNotification> getNotificationList() {
		return notificationList;
	}
}
