/*
 * Android service that hosts a TestBridge binder, registers it with the system ServiceManager on
 * creation and also returns it from onBind, so test processes share state through one object. The
 * stub keeps in-memory state: seen notification texts in the NotificationList singleton, FPS
 * samples filled by a Timer polling SurfaceFlinger, a lost-frame counter, the selected case list
 * and a one-shot reboot flag. Executed case names come from the u_result table of schedule.db,
 * filtered by the task id kept in shared preferences. onCreate must run first, since it sets
 * pref_schedule, sm and getService, which getExecutedCaseList and getFps rely on.
 */
package com.meizu.uibridge;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class UitestBridgeService extends Service {

    /**
     * Preference key whose long value selects u_result rows by task_id; a missing key reads as 0.
     */
    public static final String TASK_ID = "TASK_ID";
    public static final String DB_NAME = "schedule.db";
    public static final String U_RESULT_TABLE = "u_result";
    public static final String SERVICE_TAG = "Scriptkeeper-Debug";
    
    public static final String SERVICE_NAME = "com.meizu.uibridge.UITest";
    public static final String SCHEDULE_PREF = "schedule_preferences";
    
    public SharedPreferences pref_schedule;
    
    /**
     * Written by fpsRecord on a binder thread and read by the timer thread; once false, the timer
     * cancels itself on its next tick with a reading of at least 2.
     */
    public boolean isFpsRecord = false;
    public Method getService;
    public Method addService;
    /**
     * Copy-on-write so the timer thread can append while the stop path of fpsRecord iterates and
     * computes statistics.
     */
    public List<Float> fps = new CopyOnWriteArrayList<Float>();
    /**
     * Add and clear are synchronized on the stub object; the getter reads without locking.
     */
    public int lostFrames = 0;
    public Timer timer;
    public static final long DELAY = 1000;
    
    private Class<?> sm;

    public List<String> selectedCase = new ArrayList<String>();
    /**
     * Set by notifyReboot and reset by the first isSystemReboot call that reads it.
     */
    public boolean isReboot = false; 

    private TestBridge.Stub bridge = new TestBridge.Stub() {
        @Override
        public void addTraveledNotificationText(String message, long time) throws RemoteException {
            TraveledNotification notification = new TraveledNotification();
            notification.setMessage(message);
            notification.setTime(time);
            NotificationList.getInstance().getNotificationList().add(notification);
        }

        @Override
		public void clearTraveledNotificationText() throws RemoteException {
			NotificationList.getInstance().getNotificationList().clear();
		}

		@Override
        public boolean waitForNotificationText(String message, long timeout) throws RemoteException {
            // Zero selects the default of 3000 ms.
            if (timeout == 0) {
                timeout = 3000;
            }
            // The baseline sits one DELAY before now, so texts stamped up to 1 s earlier still
            // match, while the deadline stays timeout after the call: with timeout 3000 and call
            // time t, time is t-1000 and the loop gives up once the clock passes t+3000.
            long time = Calendar.getInstance().getTimeInMillis()-DELAY;
            while (true) {
                if (Calendar.getInstance().getTimeInMillis() - time > timeout + DELAY) {
                    return false;
                }
                
                // Rescans the shared list continuously, without sleeping, until a match or the
                // deadline.
                for (TraveledNotification traveledNotification : NotificationList.getInstance().getNotificationList()) {
					if (traveledNotification.getMessage().equals(message) && traveledNotification.getTime() > time) {
						// A match empties the whole list, not just the matched entry, so later
						// waits only see texts added afterwards.
						clearTraveledNotificationText();
						return true;
					}
				}
            }
        }

        @Override
        public List<String> getTraveledNotificationList() throws RemoteException {
            List<String> notificationList = new ArrayList<String>();
            for (TraveledNotification traveledNotification : NotificationList.getInstance().getNotificationList()) {
                // Each entry is time, a dash, then the message, e.g. 1500-Done.
                notificationList.add(traveledNotification.getTime() + "-" + traveledNotification.getMessage());
            }
            return notificationList;
        }
        
        @Override
		public float[] fpsRecord(boolean start, boolean dialog) throws RemoteException {
        	float sum = 0;
        	float[] result = new float[3];
        	isFpsRecord = start;
        	// Any earlier timer is stopped first, so starting twice replaces the polling task
        	// instead of adding a second one.
        	if (timer != null) {
        		timer.cancel();
        	}
        	if(start){
        		timer = new Timer();
        		TimerTask task = new TimerTask() {
					public void run() {
						float rate = getFps();
						// Readings below 2, including the 0 that getFps returns on failure, are
						// dropped.
						if(rate >= 2){
							if (isFpsRecord) {
								fps.add(rate);
							}else{
								timer.cancel();
							}
						}
					}
				};
				// First poll runs at once, then every 315 ms.
				timer.schedule(task, new Date(), 315);
        	}else{
				try {
					// With no samples the result stays {0, 0, 0}; otherwise it is {max, min,
					// average}, e.g. samples 60, 50, 55 give {60, 50, 55}.
					if (fps != null && fps.size() > 0) {
						for (Float fp : fps) {
							sum += fp;
						}
						float max = getMax(fps);
						float min = getMin(fps);
						float avg = sum / fps.size();
						result[0] = max;
						result[1] = min;
						result[2] = avg;
						// Clearing the samples lets the next recording start from an empty list.
						fps.clear();
						if (dialog) {
							// With dialog true the summary goes out as a sk.action.SHOW_DIALOG
							// broadcast with title and message extras.
							Intent intent = new Intent("sk.action.SHOW_DIALOG");
							intent.putExtra("title", "Fps record");
							intent.putExtra("message", "max : " + max + ", min : " + min + ", avg : "
									+ avg);
							UitestBridgeService.this.sendBroadcast(intent);
						}
					} else {
						Log.e(SERVICE_TAG, "Permission denied or invalid data");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(SERVICE_TAG, "Permission denied or invalid data");
				}
			}
        	// On start the returned array is still all zeros.
        	Log.i(SERVICE_TAG, "Fps record : " + (start ? "start." : "stop, avg : " + result[2]));
			return result;
		}
        
		@Override
		public boolean isFpsRecording() throws RemoteException {
			return isFpsRecord;
		}

		@Override
		public synchronized void addLostFrames(int lostFrames) throws RemoteException {
			UitestBridgeService.this.lostFrames += lostFrames;
		}

		@Override
		public synchronized void clearLostFrames() throws RemoteException {
			lostFrames = 0;
		}
		
		@Override
		public int getTotalLostFrames() throws RemoteException {
			return lostFrames;
		}

		@Override
		public List<String> getExecutedCaseList() throws RemoteException {

			List<String> list = new ArrayList<String>();

			try {
				try (SQLiteDatabase rdb = SQLiteDatabase.openOrCreateDatabase(
						getDatabasePath(DB_NAME).getAbsoluteFile(), null)) {

					// Rows with an empty name are skipped; any exception, such as a missing table,
					// returns whatever names were gathered before it.
					Cursor c = rdb.rawQuery("SELECT * FROM " + U_RESULT_TABLE
							+ " WHERE task_id = ? ",
							new String[] { String.valueOf(pref_schedule.getLong(TASK_ID, 0)) });
					while (c.moveToNext()) {
						String name = c.getString(c.getColumnIndex("name"));
						if (!"".equals(name)) {
							list.add(name);
						}
					}
					c.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		public List<String> getSelectedCaseList() throws RemoteException {
			return selectedCase;
		}

		@Override
		public void setSelectedCaseList(Cases cases) throws RemoteException {
			// Replaces the list reference with cases.getMethods(); it starts empty until this is
			// called.
			selectedCase = cases.getMethods();
		}

		@Override
		public void notifyReboot() throws RemoteException {
			isReboot = true;
		}

		@Override
		public boolean isSystemReboot() throws RemoteException {
			// One-shot read: the flag is cleared so a single reboot is reported once.
			boolean wasReboot = isReboot;
			isReboot = false;
			return wasReboot;
		}
		
		@Override
		public String getPhoneNumber() throws RemoteException{
			try {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// Any exception, such as a missing permission, is printed and reported as null.
				return telephonyManager.getLine1Number();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
    };
    
    protected IBinder getBinder() {
		try {
			// Looks SurfaceFlinger up again on every call; returns null if the lookup throws,
			// including when onCreate never set getService.
			return (IBinder) getService.invoke(sm,
					"SurfaceFlinger");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    // Asks SurfaceFlinger for the current frame rate; returns 0 when unavailable
    private float getFps(){
    	float result = 0;
    	IBinder binder = getBinder();
    	Parcel parcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			if (binder != null) {
				// The request carries only the interface token, and the first float of the reply
				// is taken as the rate; any exception leaves the result at 0.
				parcel.writeInterfaceToken("android.ui.ISurfaceComposer");
				binder.transact(1001, parcel, reply, 0);
				result = reply.readFloat();
			}
		} catch (Exception e) {
		} finally {
			// Both parcels are returned to the pool on every path.
			parcel.recycle();
			reply.recycle();
		}
		return result;
    }
    
    /**
     * A null or empty list gives 0; getMin below follows the same rule.
     */
    private float getMax(List<Float> fps) {
		if (fps != null && fps.size() > 0) {
			float max = fps.get(0);
			for (float fp : fps) {
				if (fp > max) {
					max = fp;
				}
			}
			return max;
		} else {
			return 0;
		}
	}

	private float getMin(List<Float> fps) {
		if (fps != null && fps.size() > 0) {
			float min = fps.get(0);
			for (float fp : fps) {
				if (fp < min) {
					min = fp;
				}
			}
			return min;
		} else {
			return 0;
		}
	}
    
    @Override
    public IBinder onBind(Intent intent) {
        // The same object that onCreate registers with ServiceManager, so clients that bind and
        // clients that look it up by name share state.
        return bridge;
    }

	@Override
    public void onCreate() {
        super.onCreate();
        Log.e(SERVICE_TAG, "Uitest bridge on create.");
        try {
        	// MODE_MULTI_PROCESS so the task id, if another process writes it, is read again
        	// rather than taken from a cached copy.
        	pref_schedule = getSharedPreferences(SCHEDULE_PREF, MODE_MULTI_PROCESS);
        	// Register the bridge with the system ServiceManager so other processes can look it up
        	sm = Class.forName("android.os.ServiceManager");
			getService = sm.getMethod(
					"getService", String.class);
			addService = sm.getMethod("addService", String.class,
					IBinder.class);
            // If this fails the service can still be bound, but it cannot be found by name, and
            // BridgeUtil then throws NotRootException.
            addService.invoke(sm, SERVICE_NAME, bridge);
        } catch (Exception e) {
            Log.e(SERVICE_TAG, "Register Uitest bridge to system service manager fail, got no permission.");
        }
    }
}
