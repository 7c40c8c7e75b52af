/*
 * Gives test code static access to a TestBridge binder looked up once, at class load, from the
 * hidden android.os.ServiceManager under UitestBridgeService.SERVICE_NAME. Every method first
 * checks that the lookup succeeded and throws NotRootException if it did not. Otherwise it
 * forwards the call across the binder, so RemoteException can come back from the service. The FPS
 * recording flag is cached in this process and changed only by fpsRecord.
 */
package com.meizu.uibridge;

import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.Method;
import java.util.List;

public class BridgeUtil {

	/**
	 * Stays null when any step of the static lookup throws; every method tests it before use.
	 */
	private static TestBridge bridge;
	/**
	 * Seeded once from the service at load; after that only fpsRecord here updates it, so a
	 * recording started or stopped from another process is not seen.
	 */
	private static boolean isRecording;

	static {
		// Reflection reaches ServiceManager, which the public SDK does not expose; any failure is
		// only printed, leaving bridge null, or bridge set with isRecording false if only the flag
		// read failed.
		try {
			Class<?> sm = Class.forName("android.os.ServiceManager");
			Method getService = sm.getMethod("getService", String.class);
			IBinder binder = (IBinder) getService.invoke(sm,
					UitestBridgeService.SERVICE_NAME);
			bridge = TestBridge.Stub.asInterface(binder);
			isRecording = bridge.isFpsRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addTraveledNotificationText(String text, long time)
			throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		bridge.addTraveledNotificationText(text, time);
	}

	public static boolean waitForNotificationText(String message, long timeout)
			throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.waitForNotificationText(message, timeout);
	}

	private static void clearTraveledNotificationText() throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		bridge.clearTraveledNotificationText();
	}

	public static float[] fpsRecord(boolean start) throws Exception {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		// Assigned before the remote call, so the cached flag changes even when fpsRecord then
		// throws.
		isRecording = start;
		// dialog is passed as false, so the service sends no summary broadcast; on stop the array
		// holds max, min and average.
		return bridge.fpsRecord(start, false);
	}
	
	public static boolean isFpsRecording() throws Exception {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		// Answers from the local cache, not from the service, though it still needs a live bridge.
		return isRecording;
	}
	
	public static List<String> getExecutedCaseList() throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.getExecutedCaseList();
	}
	
	public static void setSelectedCaseList(Cases cases) throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		bridge.setSelectedCaseList(cases);
	}
	
	public static List<String> getSelectedCaseList() throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.getSelectedCaseList();
	}
	
	public static boolean isSystemReboot() throws RemoteException, NotRootException {
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.isSystemReboot();
	}
	
	public static String getPhoneNumber() throws RemoteException, NotRootException{
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.getPhoneNumber();
	}
	
	public static void addLostFrames(int frames) throws RemoteException, NotRootException{
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		bridge.addLostFrames(frames);
	}
	
	public static int getTotalLostFrames() throws NotRootException, RemoteException{
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		return bridge.getTotalLostFrames();
	}
	
	public static void clearLostFrames() throws NotRootException, RemoteException{
		if (bridge == null) {
			throw new NotRootException("Device not root!");
		}
		bridge.clearLostFrames();
	}
}
