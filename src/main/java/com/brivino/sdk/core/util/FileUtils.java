/*
 * Reads a whole file or stream into memory, copying through a 4096-byte buffer and closing the
 * stream in finally, even when a read fails.
 */
package com.brivino.sdk.core.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 读取文件的全部内容
	 */
	public static byte[] getBytesByFile(String path) throws IOException {
		// If the file is missing, the FileInputStream constructor throws before readBytes runs, so
		// no stream is opened.
		return readBytes(new FileInputStream(path));
	}

	/**
	 * 读取流的全部内容，读完后关闭流
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Only -1 ends the loop; a short read just writes the len bytes it got and continues.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
