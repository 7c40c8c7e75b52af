/*
 * Checks the inherited sign-in, sign-out and view helpers against AccountApp on UiDevice. In
 * setUp, each test starts from a new device with the account app and two accounts that share one
 * password. It then checks which account the app holds as signed in, or what the device shows.
 */
package com.meizu.test.common;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.android.uiautomator.core.UiDevice;
import com.meizu.automation.constants.AutoException;
import com.meizu.test.util.AppInfo;
import com.meizu.test.util.ShellUtil;

import junit.framework.AssertionFailedError;
import standin.AccountApp;

/** Runs on the stand-in device of stubs/device, with stubs/bin first on PATH. */
public class AutoAllInOneTestCaseTest extends AutoAllInOneTestCase {

	private AccountApp account;

	@Override
	protected void setUp() throws Exception {
		// reset replaces the device that getUiDevice returns. It must therefore come before
		// super.setUp, so that whatever that setup puts on the device, such as a watcher, stays on
		// the device the test uses.
		UiDevice.reset();
		account = AccountApp.install().addAccount("alice", "secret1").addAccount("bob", "secret1");
		super.setUp();
	}

	/**
	 * Both prompts sit above every window the account app opens, so the sign-in can reach its
	 * views only once a watcher clicks them away.
	 */
	public void testSignInGoesOnOnceTheWatcherClearsThePrompts() throws Exception {
		getUiDevice().showPrompt("忽略此版本");
		getUiDevice().showPrompt("允许");
		pub_login("alice", "secret1");
		assertEquals("alice", account.getSignedIn());
		assertEquals(AppInfo.PACKAGE_ACCOUNT, getUiDevice().getCurrentPackageName());
	}

	public void testSignInSignsOutTheAccountSignedInBefore() throws Exception {
		account.setSignedIn("bob");
		pub_login("alice", "secret1");
		assertEquals("alice", account.getSignedIn());
	}

	public void testSignInWithAWrongPasswordFails() {
		// A wrong password leaves the sign-in form open, so the test expects a failed assertion
		// and no account signed in.
		assertThrows(AssertionFailedError.class, () -> pub_login("alice", "wrong"));
		assertNull(account.getSignedIn());
	}

	public void testSignOut() throws Exception {
		account.setSignedIn("alice");
		pub_logout("secret1");
		assertNull(account.getSignedIn());
	}

	public void testSignOutWithNoAccountSignedInOnlySaysSo() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			pub_logout("secret1");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("当前无账户登录"));
	}

	public void testStartAndExitAppReachTheDevice() {
		ShellUtil.startApp(AppInfo.PACKAGE_BACKUP, AppInfo.ACTIVITY_BACKUP);
		assertEquals("com.meizu.backup.ui.MainBackupAct", getUiDevice().getCurrentActivityName());
		ShellUtil.exitApp(AppInfo.PACKAGE_BACKUP);
		assertNull(getUiDevice().getCurrentPackageName());
	}

	public void testActingOnAMissingViewThrows() {
		assertThrows(AutoException.class, () -> clickByText("确定"));
		assertThrows(AutoException.class, () -> getTextById("android:id/message"));
	}
}
