/*
 * Shows the order a sign-in test needs. A new device and the account app with one known account
 * come before super.setUp. Sign-in and sign-out then use that account's password and print the
 * name signed in and whether none is left.
 */
package com.meizu.test.example;

import com.android.uiautomator.core.UiDevice;
import com.meizu.test.common.AutoAllInOneTestCase;

import standin.AccountApp;

/**
 * Example: a test case that signs an account in and out. Here it runs on the stand-in device of
 * stubs/, which is given the account first; on a device the account is a real one.
 */
public class AccountExample extends AutoAllInOneTestCase {

	private AccountApp accountApp;

	@Override
	protected void setUp() throws Exception {
		UiDevice.reset();
		accountApp = AccountApp.install().addAccount("demo_user", "demo_pass1");
		super.setUp();
	}

	public void testSignInAndOut() throws Exception {
		pub_login("demo_user", "demo_pass1");
		System.out.println("signed in: " + accountApp.getSignedIn());
		pub_logout("demo_pass1");
		System.out.println("signed out: " + (accountApp.getSignedIn() == null));
	}
}
