package com.android.uiautomator.core;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import standin.Screen;
import standin.Screen.View;

/*
 * Stand-in for UI Automator 1.0's UiDevice, written for this project: there is no device here, so
 * this is an in-memory screen, a stack of standin.Screen windows of which only the top one shows;
 * system prompts stay above the apps that open after them.
 * The stand-in am and input commands of stubs/bin hand their calls to it through a queue file,
 * which it reads before every lookup and action.
 */
public class UiDevice {

	private static UiDevice instance = new UiDevice();

	private final List<Screen> screens = new ArrayList<Screen>();
	private final Map<String, UiWatcher> watchers = new LinkedHashMap<String, UiWatcher>();
	private final Map<String, Supplier<Screen>> apps = new HashMap<String, Supplier<Screen>>();
	private boolean inWatcher;
	private int changes;

	public static UiDevice getInstance() {
		return instance;
	}

	/** Stand-in only: a new device with nothing on its screen and no pending shell calls. */
	public static UiDevice reset() {
		instance = new UiDevice();
		queue().delete();
		return instance;
	}

	/**
	 * Unlike UI Automator, whose registerWatcher throws IllegalStateException when called from
	 * inside a running watcher, this stub registers the watcher anyway.
	 */
	public void registerWatcher(String name, UiWatcher watcher) {
		watchers.put(name, watcher);
	}

	/**
	 * Unlike UI Automator, which sends a back key press to the app in front, this only removes the
	 * top window; with no window it returns false.
	 */
	public boolean pressBack() {
		shell();
		changes++;
		return !screens.isEmpty() && screens.remove(screens.size() - 1) != null;
	}

	public boolean openNotification() {
		shell();
		show(new Screen("com.android.systemui", "notification shade"));
		return true;
	}

	public String getCurrentPackageName() {
		shell();
		return top() == null ? null : top().packageName;
	}

	public String getCurrentActivityName() {
		shell();
		return top() == null ? null : top().activity;
	}

	/** Stand-in only: installs an app; am start shows the screen that launcher gives. */
	public void install(String packageName, Supplier<Screen> launcher) {
		apps.put(packageName, launcher);
	}

	/** Stand-in only: puts a screen on top, but below the system prompts on top. */
	public void show(Screen screen) {
		int at = screens.size();
		while (at > 0 && !screen.packageName.equals("android") && screens.get(at - 1).packageName.equals("android")) {
			at--;
		}
		screens.add(at, screen);
		changes++;
	}

	/** Stand-in only: closes every screen of an app, as force-stop does. */
	public void close(String packageName) {
		screens.removeIf(screen -> screen.packageName.equals(packageName));
		changes++;
	}

	/** Stand-in only: a system prompt over the screen, which a click on any of its buttons closes. */
	public void showPrompt(String... buttons) {
		Screen prompt = new Screen("android", "prompt");
		for (String button : buttons) {
			prompt.add(null, button, () -> screens.remove(prompt));
		}
		show(prompt);
	}

	/**
	 * Looks for the view on the top screen. When it is not there the watchers run, unless this is
	 * a watcher's own lookup, and the lookup is made again for as long as they change the screen.
	 */
	View find(UiSelector selector) {
		shell();
		View view = lookUp(selector);
		while (view == null && !inWatcher) {
			int before = changes;
			if (!runWatchers() || changes == before) {
				break;
			}
			view = lookUp(selector);
		}
		return view;
	}

	void click(View view) {
		if (view.isField()) {
			top().focused = view;
		}
		if (view.onClick != null) {
			view.onClick.run();
		}
		changes++;
	}

	private View lookUp(UiSelector selector) {
		if (top() != null) {
			for (View view : top().views) {
				if (selector.matches(view)) {
					return view;
				}
			}
		}
		return null;
	}

	private Screen top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1);
	}

	private boolean runWatchers() {
		inWatcher = true;
		try {
			boolean handled = false;
			for (UiWatcher watcher : watchers.values()) {
				handled |= watcher.checkForCondition();
			}
			return handled;
		} finally {
			inWatcher = false;
		}
	}

	private static File queue() {
		return new File(System.getenv().getOrDefault("TMPDIR", "/tmp"),
				"uidevice-standin-" + ProcessHandle.current().pid());
	}

	/** Carries out the shell calls that stubs/bin/am and stubs/bin/input queued for this process. */
	private void shell() {
		File queue = queue();
		if (!queue.exists()) {
			return;
		}
		List<String> calls;
		try {
			calls = Files.readAllLines(queue.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		queue.delete();
		for (String call : calls) {
			if (call.startsWith("input text ")) {
				if (top() != null && top().focused != null) {
					top().focused.text += call.substring("input text ".length());
					changes++;
				}
			} else if (call.startsWith("am force-stop ")) {
				close(call.substring("am force-stop ".length()));
			} else if (call.startsWith("am start -n ")) {
				String[] component = call.substring("am start -n ".length()).split("/", 2);
				// as in am, an activity name that starts with a dot is relative to the package
				String activity = component[1].startsWith(".") ? component[0] + component[1] : component[1];
				Supplier<Screen> launcher = apps.get(component[0]);
				show(launcher != null ? launcher.get() : new Screen(component[0], activity));
			}
		}
	}
}
