// Working replacement of the ad SDK's main-thread runner.
package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

public class l0 {

	public static void a(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
