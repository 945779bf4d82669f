// Working replacement of the ad SDK's request exception, for the image loader f.
package com.qq.e.comm.plugin.o;

public class d extends Exception {
	private final int code;

	public d(int code, String message) {
		super(message);
		this.code = code;
	}

	public int a() {
		return code;
	}
}
