/*
 * Writes tagged log lines to one text file per day under the app's external "logs" directory and,
 * when debug is on, also to Logcat. i and e append through write2File, which takes the context
 * from GtsCore.options, gets the day's file name from getLogFileName (cached in lastDay and
 * fileName) and the directory from getLogFileDir. clearLogText, getLogText and exportLog resolve
 * the same file for a given date to truncate, read or copy it, and clearExpired deletes old files
 * on the shared thread pool. setLog(false) turns every file operation into a no-op, while setDebug
 * only controls console output.
 */
package com.brivino.sdk.core.util;

import android.content.Context;
import android.util.Log;

import com.brivino.sdk.core.GtsCore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具类
 */
@SuppressWarnings("unused")
public class LogUtils {

	/**
	 * Starts false, so Logcat output stays off until setDebug(true); file writing does not depend
	 * on it.
	 */
	private static boolean isDebug;

	/**
	 * On by default; when false, write2File, clearExpired, clearLogText and both exportLog
	 * overloads return at once and getLogText returns an empty string.
	 */
	private static boolean isLogOpen = true;

	/**
	 * Day stamp that the cached fileName was built for; getLogFileName rebuilds the name only when
	 * the stamp of the requested date differs from it.
	 */
	private static String lastDay;

	private static String fileName;

	/**
	 * SimpleDateFormat is not thread-safe; write2File, clearLogText, getLogText and exportLog(Date)
	 * are synchronized, which keeps these formatters and the day cache to one thread at a time there.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

	/**
	 * Eight-digit year-month-day stamp that goes into each file name, so one file holds one
	 * calendar day.
	 */
	private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

	/**
	 * debug为true时,输出到控制台,false时关闭.
	 *
	 * @param debug 是否开启debug
	 */
	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	/**
	 * 是否开启日志管理功能.
	 *
	 * @param isOpen 是否开启写入日志文本
	 */
	public static void setLog(boolean isOpen) {
		isLogOpen = isOpen;
	}

	/**
	 * 输出info日志
	 *
	 * @param tag TAG
	 * @param msg 日志内容
	 */
	public static void i(String tag, String msg) {
		// The file write runs first and regardless of isDebug; the Logcat tag is the caller's tag
		// with the "Gts_" prefix.
		write2File("INFO", tag, msg);
		if (isDebug) {
			Log.i("Gts_" + tag, msg);
		}
	}

	/**
	 * 输出error日志
	 *
	 * @param tag TAG
	 * @param msg 日志内容
	 */
	public static void e(String tag, String msg) {
		write2File("ERROR", tag, msg);
		if (isDebug) {
			Log.e("Gts_" + tag, msg);
		}
	}

	/**
	 * 将日志内容写入本地文件
	 *
	 * @param type 日志类型
	 * @param tag  tag
	 * @param msg  内容
	 */
	private static synchronized void write2File(String type, String tag, String msg) {
		// With file logging off the entry is dropped, though i and e may still print it to Logcat.
		if (!isLogOpen) {
			return;
		}
		// One Date per call, so the day in the file name and the HH:mm:ss stamp in the line always
		// come from the same instant, even across midnight.
		Date date = new Date();

		Context applicationContext = GtsCore.options.getContext();
		// Without a context there is no package name or directory, so the entry is dropped
		// silently.
		if (applicationContext == null) {
			return;
		}
		String logFileName = getLogFileName(applicationContext, date);

		FileOutputStream outputStream = null;
		try {
			File logFileDir = getLogFileDir(applicationContext);
			if (logFileDir != null) {
				// 获取FileOutputStream对象,第二个参数为是否续写为true
				outputStream = new FileOutputStream(logFileDir + "/" + logFileName, true);
				// 文字信息写入，并换行
				String logContent = type + " " + sdf.format(date) + " " + tag + " " + msg + "\n";
				// getBytes uses the platform default charset; getLogText reads the file back with
				// the same default.
				outputStream.write(logContent.getBytes());
				outputStream.flush();
			}
		} catch (Exception e) {
		} finally {
			// Closing in finally releases the file handle even when the write throws.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * For package name p the result is p + "_gts_" + the day stamp + ".txt". The cache fields are
	 * shared, so every caller here runs inside a synchronized method.
	 */
	private static String getLogFileName(Context context, Date date) {
		String format = DAY_FORMAT.format(date);
		if (!format.equals(lastDay)) {
			lastDay = format;
			fileName = context.getPackageName() + "_gts_" + format + ".txt";
		}
		return fileName;
	}

	private static File getLogFileDir(Context context) {
		if (context == null) {
			return null;
		}

		// getExternalFilesDir returns null when external storage is unavailable, and callers then
		// skip the file work.
		File externalLogDir = context.getExternalFilesDir("logs");
		if (externalLogDir == null) {
			return null;
		}

		if (!externalLogDir.exists()) {
			// The result of mkdirs is not checked; if the directory is still missing, opening the
			// file throws and the caller's catch swallows it.
			externalLogDir.mkdirs();
		}
		return externalLogDir;
	}

	/**
	 * 清除过期的日志文件.
	 */
	public static void clearExpired() {
		if (!isLogOpen) {
			return;
		}
		// Runs on the shared pool, so listing and deleting files stays off the caller's thread; it
		// does not take the class lock that write2File holds.
		ThreadPoolUtils.execute(new Runnable() {
			@Override
			public void run() {
				clearExpired(20);// 20天
			}
		});
	}

	/**
	 * 清除过期的日志文件.
	 *
	 * @param expiredDay 过期天数
	 */
	private static void clearExpired(int expiredDay) {
		try {
			Context applicationContext = GtsCore.options.getContext();
			if (applicationContext == null) {
				return;
			}

			File logFileDir = getLogFileDir(applicationContext);

			File[] files = logFileDir.listFiles();
			if (files != null) {
				// Cutoff in milliseconds: 20 days is 1000 * 60 * 60 * 24 * 20 = 1,728,000,000 ms
				// before now. The 1000L makes the product long, since in int arithmetic 25 days or
				// more would overflow.
				long expiredTime = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * expiredDay;
				for (File file : files) {
					// Matches the daily files and their exported copies, because both names start
					// with the package name; age is judged by last-modified time, not by the day
					// stamp in the name.
					if (file.getName().startsWith(applicationContext.getPackageName()) && file.lastModified() < expiredTime) {
						file.delete();
					}
				}
			}
		} catch (Exception ignored) {
		}
	}


	/**
	 * 清空当前日志.
	 */
	public static synchronized void clearLogText(Date date) {
		if (!isLogOpen) {
			return;
		}
		File logFileDir = getLogFileDir(GtsCore.options.getContext());
		String logFileName = getLogFileName(GtsCore.options.getContext(), date);

		FileOutputStream outputStream = null;
		try {
			// Opening without the append flag truncates the file to zero length, which is what
			// empties it; the empty write adds nothing.
			outputStream = new FileOutputStream(logFileDir + "/" + logFileName);
			// 清空输出流
			outputStream.write("".getBytes());
			// 记得刷新
			outputStream.flush();
		} catch (Exception ignored) {
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 获取当前日志.
	 *
	 * @return 日志文本
	 */
	public static synchronized String getLogText(Date date) {
		if (!isLogOpen) {
			return "";
		}
		File logFileDir = getLogFileDir(GtsCore.options.getContext());
		String logFileName = getLogFileName(GtsCore.options.getContext(), date);
		// Printed to Logcat whether or not isDebug is set.
		Log.i("getLogText", "getLogText fileName:" + logFileName);
		FileInputStream inputStream = null;
		StringBuilder sb = new StringBuilder();

		try {
			// A missing file returns a fixed message in place of the text, and other errors return
			// a stack trace, so callers get a string either way.
			inputStream = new FileInputStream(logFileDir + "/" + logFileName);
			InputStreamReader isr = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(isr);

			while (br.ready()) {
				// Each line is rejoined with "\n", so non-empty output always ends with a newline.
				sb.append(br.readLine()).append("\n");
			}

			inputStream.close();
			br.close();
			isr.close();
		} catch (FileNotFoundException e) {
			return "未找到对应的日志文件";
		} catch (Exception e) {
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer, true));
			return writer.toString();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 导出日志到本地文件
	 *
	 * @param date 当前日期
	 */
	public static synchronized void exportLog(Date date) {
		if (!isLogOpen) {
			return;
		}
		File logFileDir = getLogFileDir(GtsCore.options.getContext());
		String logFileName = getLogFileName(GtsCore.options.getContext(), date);
		// The copy is written next to the source file in the same logs directory.
		exportLog(logFileDir, logFileName);
	}

	/**
	 * 导出日志到指定文件
	 *
	 * @param externalFilesDir 路径
	 * @param sourceFileName   export日志文件名
	 */
	public static void exportLog(File externalFilesDir, String sourceFileName) {
		// Unlike the Date overload this one is not synchronized, so a direct call can run while
		// write2File appends to the same file.
		if (!isLogOpen) {
			return;
		}
		// The suffix goes after the full source name, so "X.txt" becomes "X.txt_data.txt"; it
		// still starts with the package name, so clearExpired removes it once old enough.
		String targetFileName = sourceFileName + "_data.txt";

		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(externalFilesDir + "/" + sourceFileName);
			outputStream = new FileOutputStream(externalFilesDir + "/" + targetFileName);

			InputStreamReader isr = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(isr);

			OutputStreamWriter osw = new OutputStreamWriter(outputStream);
			BufferedWriter bw = new BufferedWriter(osw);

			while (br.ready()) {
				bw.write(br.readLine());
				// newLine writes the platform line separator, which may differ from the "\n" that
				// write2File uses.
				bw.newLine();
			}
			bw.flush();

			inputStream.close();
			br.close();
			isr.close();

			outputStream.close();
			bw.close();
			osw.close();
		} catch (FileNotFoundException ignored) {
		} catch (Exception ignored) {
		} finally {
			// These closes cover the case where an exception skipped the explicit closes in the
			// try block.
			if (inputStream != null) try {
				inputStream.close();
			} catch (IOException ignored) {
			}
			if (outputStream != null) try {
				outputStream.close();
			} catch (IOException ignored) {
			}
		}
	}
}
