package com.qq.e.comm.plugin.y;

import android.widget.ImageView;

/**
 * Listener of f: called on the main thread, or on the loading thread when runOnCaller is set.
 */
public interface c_2 {
	void a(String url, ImageView view, g result);

	void a(String url, int errorCode, Exception e);
}
