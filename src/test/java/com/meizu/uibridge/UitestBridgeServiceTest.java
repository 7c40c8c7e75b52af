/*
 * Tests BridgeUtil's static calls against a UitestBridgeService built by Robolectric. setUp
 * creates the service, takes the TestBridge binder it registered and writes it into BridgeUtil's
 * bridge field, so each test talks to its own service. tearDown cancels the service's timer and
 * empties the service registry, which keeps its entries between tests. Several tests wait on real
 * time, for up to a few seconds.
 */
package com.meizu.uibridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.ServiceManager;
import android.telephony.TelephonyManager;

import standin.ShadowServiceRegistry;
import standin.SurfaceFlinger;

@RunWith(RobolectricTestRunner.class)
public class UitestBridgeServiceTest {

	private UitestBridgeService service;
	private TestBridge bridge;

	@Before
	public void setUp() throws Exception {
		service = Robolectric.buildService(UitestBridgeService.class).create().get();
		// BridgeUtil looks the bridge up once per sandbox, so each test hands it this service's bridge
		bridge = TestBridge.Stub.asInterface(ServiceManager.getService(UitestBridgeService.SERVICE_NAME));
		setBridgeUtil(bridge);
		// Starts each test with no notification texts, since the assertions below count them.
		bridge.clearTraveledNotificationText();
	}

	@After
	public void tearDown() {
		// a test that fails before its stop must not leave the timer sampling the next test's
		if (service.timer != null) {
			service.timer.cancel();
		}
		ShadowServiceRegistry.clear();
	}

	/**
	 * setAccessible lets the test write the static field whatever its access. null makes
	 * BridgeUtil act as on a device without the service, which
	 * everyCallThrowsNotRootWithoutTheBridge checks.
	 */
	private static void setBridgeUtil(TestBridge bridge) throws Exception {
		Field field = BridgeUtil.class.getDeclaredField("bridge");
		field.setAccessible(true);
		field.set(null, bridge);
	}

	@Test
	public void onCreateRegistersTheBinderThatOnBindHandsOut() {
		assertSame(service.onBind(new Intent()), ServiceManager.getService(UitestBridgeService.SERVICE_NAME));
	}

	@Test
	public void notificationTextsAreListedAndAwaited() throws Exception {
		long now = System.currentTimeMillis();
		BridgeUtil.addTraveledNotificationText("A", now);
		BridgeUtil.addTraveledNotificationText("B", now);
		// Each entry is the time in ms, a dash and the text, in the order the entries were added.
		assertEquals(Arrays.asList(now + "-A", now + "-B"), bridge.getTraveledNotificationList());
		// A found text empties the list, as the next line checks; a text that was never added
		// gives false after the full 1200 ms.
		assertTrue(BridgeUtil.waitForNotificationText("B", 2000));
		assertTrue(bridge.getTraveledNotificationList().isEmpty());
		assertFalse(BridgeUtil.waitForNotificationText("never", 1200));
	}

	@Test
	public void waitCountsTextsFromOneSecondBeforeIt() throws Exception {
		// Of a text 5000 ms old and one 500 ms old, only the second is found, so the wait counts
		// texts added shortly before it starts but not older ones.
		BridgeUtil.addTraveledNotificationText("old", System.currentTimeMillis() - 5000);
		assertFalse(BridgeUtil.waitForNotificationText("old", 1200));
		BridgeUtil.addTraveledNotificationText("recent", System.currentTimeMillis() - 500);
		assertTrue(BridgeUtil.waitForNotificationText("recent", 1200));
	}

	@Test
	public void waitFindsATextAddedWhileItRuns() throws Exception {
		// The text arrives 300 ms into a 4000 ms wait, through the binder on another thread, so
		// the wait must keep checking after it starts.
		Thread adder = new Thread(() -> {
			try {
				Thread.sleep(300);
				bridge.addTraveledNotificationText("late", System.currentTimeMillis());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		adder.start();
		assertTrue(BridgeUtil.waitForNotificationText("late", 4000));
		adder.join();
	}

	@Test
	public void fpsRecordGivesMaxMinAndAverageOfTheSamples() throws Exception {
		// The registered SurfaceFlinger answers 60, 30 and 45, then 0. After 1500 ms the result is
		// max 60, min 30 and average (60 + 30 + 45) / 3 = 45, so any zeros sampled after those
		// three are not counted.
		ServiceManager.addService("SurfaceFlinger", new SurfaceFlinger(60f, 30f, 45f));
		BridgeUtil.fpsRecord(true);
		assertTrue(BridgeUtil.isFpsRecording());
		Thread.sleep(1500);
		assertArrayEquals(new float[] { 60, 30, 45 }, BridgeUtil.fpsRecord(false), 0.001f);
		assertFalse(BridgeUtil.isFpsRecording());
	}

	@Test
	public void fpsRecordWithDialogBroadcastsTheResult() throws Exception {
		ServiceManager.addService("SurfaceFlinger", new SurfaceFlinger(50f));
		// With the dialog flag set, stopping broadcasts sk.action.SHOW_DIALOG with the three
		// values as text; a single rate of 50 makes each of them 50.0.
		bridge.fpsRecord(true, true);
		Thread.sleep(700);
		bridge.fpsRecord(false, true);
		List<Intent> sent = shadowOf(service.getApplication()).getBroadcastIntents();
		assertEquals("sk.action.SHOW_DIALOG", sent.get(0).getAction());
		assertEquals("max : 50.0, min : 50.0, avg : 50.0", sent.get(0).getStringExtra("message"));
	}

	@Test
	public void fpsRecordDropsRatesBelowTwoAndThenGivesZeros() throws Exception {
		// Both 1 and 1.5 are below 2, and later answers are 0, so no sample counts and the result
		// is three zeros.
		ServiceManager.addService("SurfaceFlinger", new SurfaceFlinger(1f, 1.5f));
		bridge.fpsRecord(true, false);
		Thread.sleep(700);
		assertArrayEquals(new float[3], bridge.fpsRecord(false, false), 0);
		// a stopped recording cancels its timer even while the rate is unavailable
		assertThrows(IllegalStateException.class, () -> service.timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void lostFramesAddUpUntilCleared() throws Exception {
		BridgeUtil.addLostFrames(3);
		BridgeUtil.addLostFrames(4);
		assertEquals(7, BridgeUtil.getTotalLostFrames());
		BridgeUtil.clearLostFrames();
		assertEquals(0, BridgeUtil.getTotalLostFrames());
	}

	@Test
	public void executedCasesAreTheNamedRowsOfTheCurrentTask() throws Exception {
		// Builds the result table by hand. Task 7 has the named rows testLogin and testLogout and
		// one row with an empty name; task 8 has testOther. With 7 stored as TASK_ID in
		// SCHEDULE_PREF, only task 7's named rows should come back, in insertion order.
		try (SQLiteDatabase db = service.openOrCreateDatabase(UitestBridgeService.DB_NAME, Context.MODE_PRIVATE, null)) {
			db.execSQL("CREATE TABLE u_result (task_id INTEGER, name TEXT)");
			Object[][] rows = { { 7L, "testLogin" }, { 7L, "" }, { 8L, "testOther" }, { 7L, "testLogout" } };
			for (Object[] row : rows) {
				ContentValues values = new ContentValues();
				values.put("task_id", (Long) row[0]);
				values.put("name", (String) row[1]);
				db.insert("u_result", null, values);
			}
		}
		service.getSharedPreferences(UitestBridgeService.SCHEDULE_PREF, Context.MODE_PRIVATE).edit()
				.putLong(UitestBridgeService.TASK_ID, 7).commit();
		assertEquals(Arrays.asList("testLogin", "testLogout"), BridgeUtil.getExecutedCaseList());
	}

	@Test
	public void selectedCasesComeBackAlsoAcrossAParcel() throws Exception {
		List<String> names = Arrays.asList("testLogin", "testLogout");
		BridgeUtil.setSelectedCaseList(new Cases(names));
		assertEquals(names, BridgeUtil.getSelectedCaseList());

		Parcel parcel = Parcel.obtain();
		new Cases(Arrays.asList("testSync")).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		BridgeUtil.setSelectedCaseList(Cases.CREATOR.createFromParcel(parcel));
		parcel.recycle();
		assertEquals(Arrays.asList("testSync"), BridgeUtil.getSelectedCaseList());
	}

	@Test
	public void rebootIsReportedOnce() throws Exception {
		// The first check gives true and the second false, so reading the reboot flag also clears
		// it.
		bridge.notifyReboot();
		assertTrue(BridgeUtil.isSystemReboot());
		assertFalse(BridgeUtil.isSystemReboot());
	}

	@Test
	public void phoneNumberNeedsThePhoneStatePermission() throws Exception {
		// The number comes back only while Robolectric's telephony shadow grants the phone-state
		// permission; without it the call gives null, not an exception.
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setLine1Number("13800000000");
		telephony.setReadPhoneStatePermission(true);
		assertEquals("13800000000", BridgeUtil.getPhoneNumber());
		telephony.setReadPhoneStatePermission(false);
		assertNull(BridgeUtil.getPhoneNumber());
	}

	@Test
	public void everyCallThrowsNotRootWithoutTheBridge() throws Exception {
		// Once the bridge is null, every call, including those that return a value, must throw
		// NotRootException with the same message.
		setBridgeUtil(null);
		List<ThrowingRunnable> calls = Arrays.asList(
				() -> BridgeUtil.addTraveledNotificationText("A", 0),
				() -> BridgeUtil.waitForNotificationText("A", 0),
				() -> BridgeUtil.fpsRecord(true),
				() -> BridgeUtil.isFpsRecording(),
				() -> BridgeUtil.getExecutedCaseList(),
				() -> BridgeUtil.setSelectedCaseList(new Cases(Arrays.asList("testLogin"))),
				() -> BridgeUtil.getSelectedCaseList(),
				() -> BridgeUtil.isSystemReboot(),
				() -> BridgeUtil.getPhoneNumber(),
				() -> BridgeUtil.addLostFrames(1),
				() -> BridgeUtil.getTotalLostFrames(),
				() -> BridgeUtil.clearLostFrames());
		for (ThrowingRunnable call : calls) {
			assertEquals("Device not root!", assertThrows(NotRootException.class, call).getMessage());
		}
	}
}
