// Stand-in for the ad SDK's event report, a service that is not rebuilt: it writes each event to
// the Android log.
package com.qq.e.comm.plugin.i0;

import android.util.Log;

public class v {
	private static final String TAG = "gdt_event";

	public static void a(int event, Object context, int value) {
		Log.i(TAG, event + " value=" + value);
	}

	public static void b(int event, Object context, int value, f params) {
		Log.i(TAG, event + " value=" + value + " " + params);
	}
}
