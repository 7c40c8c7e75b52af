package standin;

import java.util.HashMap;
import java.util.Map;

import com.android.uiautomator.core.UiDevice;

import standin.Screen.View;

/*
 * Stand-in for the account app com.meizu.account, written for this project on the stand-in device:
 * just the screens and views that AutoAllInOneTestCase looks up. It knows the accounts that it is
 * given, signs one in only with its password, and signs it out only once that password is
 * confirmed.
 */
public class AccountApp {

	public static final String PACKAGE = "com.meizu.account";
	private static final String ID = PACKAGE + ":id/";

	private final Map<String, String> passwords = new HashMap<String, String>();
	private String signedIn;

	/** Installs a new account app, with no account signed in, on the stand-in device. */
	public static AccountApp install() {
		AccountApp app = new AccountApp();
		UiDevice.getInstance().install(PACKAGE, app::accountCenter);
		return app;
	}

	public AccountApp addAccount(String name, String password) {
		passwords.put(name, password);
		return this;
	}

	public void setSignedIn(String name) {
		signedIn = name;
	}

	public String getSignedIn() {
		return signedIn;
	}

	private Screen accountCenter() {
		Screen center = new Screen(PACKAGE, PACKAGE + ".AccountCenterActivity");
		if (signedIn != null) {
			center.add(ID + "avatarImage", signedIn, null);
			center.add(ID + "image_setting", "", this::settings);
		} else {
			center.add(ID + "unload_avatarImage", "", this::signInForm);
		}
		return center;
	}

	private void reopen() {
		UiDevice.getInstance().close(PACKAGE);
		UiDevice.getInstance().show(accountCenter());
	}

	private void signInForm() {
		Screen form = new Screen(PACKAGE, "sign-in");
		View account = form.field(ID + "edtAccount", "手机号/Flyme 账户名");
		View password = form.field(ID + "edtPwd", "密码");
		form.add(null, "登录", () -> {
			if (password.text.equals(passwords.get(account.text))) {
				signedIn = account.text;
				reopen();
			}
		});
		UiDevice.getInstance().show(form);
	}

	private void settings() {
		Screen settings = new Screen(PACKAGE, "settings");
		settings.add(null, "退出账户", this::exitPrompt);
		UiDevice.getInstance().show(settings);
	}

	private void exitPrompt() {
		Screen prompt = new Screen(PACKAGE, "exit prompt");
		prompt.add(null, "退出前同步数据？", null);
		prompt.add(null, "退出", this::confirmPassword);
		UiDevice.getInstance().show(prompt);
	}

	private void confirmPassword() {
		Screen confirm = new Screen(PACKAGE, "password confirmation");
		View password = confirm.field(ID + "password", "密码");
		confirm.focused = password;
		confirm.add(null, "确定", () -> {
			if (password.text.equals(passwords.get(signedIn))) {
				signedIn = null;
				reopen();
			}
		});
		UiDevice.getInstance().show(confirm);
	}
}
