package standin;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import android.os.Binder;
import android.os.Parcel;

/*
 * Stand-in for the device's SurfaceFlinger, for the tests: answers the frame-rate transaction
 * (1001) with the rates that it was given, one per call in turn, then 0.
 */
public class SurfaceFlinger extends Binder {

	private final Queue<Float> rates;

	public SurfaceFlinger(Float... rates) {
		this.rates = new ArrayDeque<Float>(Arrays.asList(rates));
	}

	@Override
	protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		if (code != 1001) {
			return false;
		}
		Float rate = rates.poll();
		reply.writeFloat(rate == null ? 0 : rate);
		return true;
	}
}
