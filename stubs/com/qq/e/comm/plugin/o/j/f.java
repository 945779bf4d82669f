// Working replacement of the ad SDK's file download request, for the image loader f.
package com.qq.e.comm.plugin.o.j;

import com.qq.e.comm.plugin.o.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into one file over HTTP. The body goes to a temporary file that replaces the
 * target only when complete, so a failed download leaves no file behind.
 */
public class f {
	private final String url;
	private final File file;
	private final int tries;
	private final c_2 options;
	private int errorCode;
	private String errorMessage;

	public f(String url, File file, int tries, c_2 options) {
		this.url = url;
		this.file = file;
		this.tries = tries;
		this.options = options;
	}

	/** Downloads, trying up to tries times; says whether the file is there. */
	public boolean d() {
		for (int i = 0; i < tries; i++) {
			if (download()) {
				return true;
			}
		}
		return false;
	}

	private boolean download() {
		File part = new File(file.getPath() + ".part");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setUseCaches(options.useCaches);
			connection.setConnectTimeout(options.connectTimeout);
			connection.setReadTimeout(options.readTimeout);
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				errorCode = status;
				errorMessage = "HTTP " + status + " " + connection.getResponseMessage();
				return false;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			}
			if (part.renameTo(file)) {
				return true;
			}
			throw new IOException("Cannot write " + file);
		} catch (IOException e) {
			errorCode = -1;
			errorMessage = e.toString();
			part.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** The last error's message. */
	public String a() {
		return errorMessage;
	}

	/** The last error's code: the HTTP status when it was not 200, else -1. */
	public int b() {
		return errorCode;
	}
}
