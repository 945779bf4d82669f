// Working replacement of the ad SDK's request options, for the image loader f.
package com.qq.e.comm.plugin.o;

public final class c_2 {
	public final boolean useCaches;
	public final int connectTimeout;
	public final int readTimeout;

	private c_2(b_2 builder) {
		useCaches = builder.useCaches;
		connectTimeout = builder.connectTimeout;
		readTimeout = builder.readTimeout;
	}

	public static final class b_2 {
		private boolean useCaches = true;
		private int connectTimeout;
		private int readTimeout;

		public b_2 a(boolean useCaches) {
			this.useCaches = useCaches;
			return this;
		}

		public b_2 a(int connectTimeout) {
			this.connectTimeout = connectTimeout;
			return this;
		}

		public b_2 b(int readTimeout) {
			this.readTimeout = readTimeout;
			return this;
		}

		public c_2 a() {
			return new c_2(this);
		}
	}
}
