package standin;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in device (see com.android.uiautomator.core.UiDevice in stubs/device): one window of the
 * in-memory screen, with its views and the text field that has the focus.
 */
public class Screen {

	public final String packageName;
	public final String activity;
	public final List<View> views = new ArrayList<View>();
	public View focused;

	public Screen(String packageName, String activity) {
		this.packageName = packageName;
		this.activity = activity;
	}

	/** Adds a view that shows text; a click on it runs onClick, when there is one. */
	public View add(String resourceId, String text, Runnable onClick) {
		View view = new View(resourceId, text, null, onClick);
		views.add(view);
		return view;
	}

	/** Adds an empty text field, which shows its hint while it is empty. */
	public View field(String resourceId, String hint) {
		View view = new View(resourceId, "", hint, null);
		views.add(view);
		return view;
	}

	public static class View {
		public final String resourceId;
		public String text;
		final String hint;
		public final Runnable onClick;

		View(String resourceId, String text, String hint, Runnable onClick) {
			this.resourceId = resourceId;
			this.text = text;
			this.hint = hint;
			this.onClick = onClick;
		}

		public boolean isField() {
			return hint != null;
		}

		public String shownText() {
			return isField() && text.isEmpty() ? hint : text;
		}
	}
}
