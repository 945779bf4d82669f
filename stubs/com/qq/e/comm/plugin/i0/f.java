// Working replacement of the ad SDK's event parameters: keeps the pairs given to a().
package com.qq.e.comm.plugin.i0;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {
	private final Map<String, String> pairs = new LinkedHashMap<>();

	public f a(String key, String value) {
		pairs.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		return pairs.toString();
	}
}
