/*
 * Carries test method names across a Binder call: writeToParcel writes them as a string list, and
 * CREATOR reads them back in order into a new list. The constructor keeps the list it is given,
 * and getMethods returns that same object.
 */
package com.meizu.uibridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The names of the test methods selected to run, handed to the bridge service.
 */
public class Cases implements Parcelable {

	private final List<String> methods;

	public Cases(List<String> methods) {
		this.methods = methods;
	}

	public List<String> getMethods() {
		return methods;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(methods);
	}

	public static final Creator<Cases> CREATOR = new Creator<Cases>() {
		@Override
		public Cases createFromParcel(Parcel source) {
			return new Cases(source.createStringArrayList());
		}

		@Override
		public Cases[] newArray(int size) {
			return new Cases[size];
		}
	};
}
