package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import android.os.IBinder;

/*
 * Stand-in for the device's system service registry (android.os.ServiceManager), for the tests:
 * Robolectric's own shadow registers nothing, so this one keeps what addService is given and hands
 * it out, else answers as Robolectric does. Registered in robolectric.properties; Robolectric does
 * not reset a test's own shadow, so tests call clear() after each test.
 */
@Implements(className = "android.os.ServiceManager", isInAndroidSdk = false)
public class ShadowServiceRegistry extends ShadowServiceManager {

	private static final Map<String, IBinder> added = new ConcurrentHashMap<String, IBinder>();

	@Implementation
	protected static void addService(String name, IBinder service) {
		added.put(name, service);
	}

	@Implementation
	protected static IBinder getService(String name) {
		return added.containsKey(name) ? added.get(name) : ShadowServiceManager.getService(name);
	}

	@Implementation
	protected static IBinder checkService(String name) {
		return added.containsKey(name) ? added.get(name) : ShadowServiceManager.checkService(name);
	}

	public static void clear() {
		added.clear();
	}
}
