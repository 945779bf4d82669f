// Working replacement of the ad SDK's cache paths: the image cache folder and its file names.
package com.qq.e.comm.plugin.util;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class y0 {

	/** The image cache folder, made when missing; an app's cache folder on Android. */
	public static File b() {
		File dir = new File(System.getProperty("java.io.tmpdir"), "gdt_img");
		dir.mkdirs();
		return dir;
	}

	/** The cache file's name for a url: its MD5 in hex. */
	public static String f(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
