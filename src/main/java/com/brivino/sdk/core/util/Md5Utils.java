/*
 * Computes MD5 digests of strings, files and byte arrays and returns them as lowercase hex, two
 * characters per byte, 32 characters in all. On failure md5 and computeMD5 return an empty string,
 * while getFileMD5 returns an empty string for a path that is not a regular file and null when
 * reading fails.
 */
package com.brivino.sdk.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static String md5(String bufferString) {
		if (StringUtils.isEmpty(bufferString)) {
			return "";
		}

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the same text can hash differently on
			// devices with different defaults.
			byte[] bytes = md.digest(bufferString.getBytes());
			StringBuilder builder = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes 255 and
				// prints "ff"; a single digit is padded, so 10 gives "a", written as "0a".
				String tmp = Integer.toHexString(b & 0xFF);
				builder.append(tmp.length() == 1 ? "0" + tmp : tmp);
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getFileMD5(File file) {
		if (!file.isFile()) {
			return "";
		}
		MessageDigest digest;
		FileInputStream in;
		byte[] buffer = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			try {
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					digest.update(buffer, 0, len);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The null here differs from the empty string returned for a path that is not a
			// regular file.
			return null;
		}
		return new String(hexEncodeBytes(digest.digest()));
	}

	public static String computeMD5(byte[] input) {
		if (input == null) {
			return "";
		}
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(input, 0, input.length);
			return hexEncodeBytes(md5.digest());
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	/**
	 * Same two-digit lowercase encoding as the loop in md5.
	 */
	public static String hexEncodeBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			String temp = Integer.toHexString(b & 0xff);
			String byteStr = (temp.length() == 1) ? "0" + temp : temp;
			sb.append(byteStr);
		}
		return sb.toString();
	}
}
