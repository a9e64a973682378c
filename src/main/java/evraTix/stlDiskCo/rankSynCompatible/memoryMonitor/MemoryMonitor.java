/*
 * Samples this process's memory and the device's RAM figures, formats each sample as a
 * tab-separated line, and appends the lines to a dated file under the app's external files
 * directory. start launches a LogFlushThread and, when a metadata value matches, a ProcessSampler.
 * The sampler queues lines into pendingLines through logProcessStats, and the flusher drains them
 * through writeLog. Both threads guard the list with the class lock. stop clears isRunning, which
 * both loops check, and closes the shared stream.
 */
package evraTix.stlDiskCo.rankSynCompatible.memoryMonitor;

import crypto.StringDecoder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

public class MemoryMonitor {

	/**
	 * Null until the first sample creates it with a header line; the flusher treats null as
	 * nothing to write.
	 */
	public static List<String> pendingLines;
	
	/**
	 * Checked by both worker threads on each pass; stop() clears it.
	 */
	static boolean isRunning = true;
	/**
	 * Opened by the first writeLog call and reused for later batches.
	 */
	public static FileOutputStream logStream;
	/**
	 * Set by start from the metadata comparison; when false, no sampler starts and the flusher's
	 * loop ends at its first check.
	 */
	static boolean samplingEnabled ;

	static boolean isActive() {
		return isRunning;
	}
	
	/**
	 * Returns an empty string if no running process has this pid or the lookup throws. getTotalPss
	 * is in kilobytes, so 2048 becomes 2097152 bytes before formatting.
	 */
	public static String getOwnMemory(Context context) {
		String memorySize= "";        
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mgr = context.getSystemService(ActivityManager.class);
			for (ActivityManager.RunningAppProcessInfo pi :
				mgr.getRunningAppProcesses()) {
				if(pi.pid == pid) {
					memorySize = TextHelper.formatSize(mgr.getProcessMemoryInfo
							(new int[]{pid})[0].getTotalPss()*1024);
				}
			}
		} catch(Exception ex) {
			Logger.logError(MemoryMonitor.TAG, ex.getMessage());
		}
		return memorySize;
	}

	public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		start(activity);
	}
	
	public static void closeLogStream() {
		if (logStream != null) {
			try {
				logStream.close();
			} catch (Exception ex) {
				Logger.logError(MemoryMonitor.TAG, ex.getMessage());
			}
		}
	}

	public static void start(Activity activity) {
		samplingEnabled = 
				StringDecoder.decodeBytes(new byte[]{}, new byte[]{}).equals
				(AppEnvironment.getMetaData(
						StringDecoder.decodeWithSeed(new byte[]{}, new byte[]{}, (byte) 0)));
		// The flusher starts even when sampling is off, but its loop condition also tests
		// samplingEnabled.
		new LogFlushThread(activity).start();
		if(samplingEnabled) {
			new ProcessSampler(activity).start();
		}
	}

	public static void stop() {
		isRunning = false;
		closeLogStream();
	}

	/**
	 * Returns {total, available} as formatted sizes. Available comes from ActivityManager in
	 * bytes. Total stays 0 and is still formatted if the file read or the parse fails.
	 */
	public static String[] getMemorySizes(Context context) {
		String[] sizes = new String[] {"", ""};
		ActivityManager actManager = context.getSystemService(
				ActivityManager.class);
		ActivityManager.MemoryInfo memInfo = 
				new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		long availableBytes = memInfo.availMem;
		String filePath = StringDecoder.decode(new byte[]{}, (byte) 0, new byte[]{});
		long totalBytes = 0;
		try {
			FileReader fileReader = new FileReader(filePath);
			BufferedReader bufReader = new BufferedReader(fileReader, 8192);
			String line = bufReader.readLine();
			String[] lines = line.split(
					StringDecoder.decodeWithOffset((byte) 0, new byte[]{}, new byte[]{}));
			// Takes the second field of the first line, times 1024, so 4000000 gives 4096000000. A
			// line with fewer than two fields throws, and the exception is logged.
			totalBytes = Long.parseLong(lines[1]) * 1024L;
			bufReader.close();				
		} catch(Exception ex) { 
			Logger.logError(MemoryMonitor.TAG, ex.getMessage());
		}
		sizes[0] = TextHelper.formatSize(totalBytes);
		sizes[1] = TextHelper.formatSize(availableBytes);
		return sizes;
	}

	/**
	 * Writes only when the external storage state matches the expected value. The first write
	 * creates the directory if it is missing and opens a file named from the current date. Errors
	 * are logged and that content is dropped.
	 */
	public static void writeLog(Context context, String content) {
		try {
			String stateSdcard = Environment.getExternalStorageState();
			if(stateSdcard.equals(StringDecoder.decodeWithOffset((byte)0, new byte[]{}, new byte[]{}))) {
				if (logStream == null) {
					File extFilesDir = context.getExternalFilesDir(null);
					if(!extFilesDir.exists()) {
						extFilesDir.mkdirs();
					}
					logStream = new FileOutputStream(extFilesDir.getCanonicalPath() + 
							File.separator + AppEnvironment.getCurrentDate() +
							StringDecoder.decodeWithOffset((byte)0, new byte[]{}, new byte[]{}));
				}
				if (logStream != null) {
					Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, (byte) 0, new byte[]{}) + content);
					logStream.write(content.getBytes());
				}
			}
		} catch (Exception ex) { 
			Logger.logError(MemoryMonitor.TAG, ex.getMessage());
		}
	}

	/**
	 * Samples this process's memory figures and queues a tab-separated line
	 * for the log file.
	 */
	public static synchronized void logProcessStats(Context context, 
			String methodName, String methodCaption) {
		// Holding the class lock keeps this add from interleaving with the flusher's copy and
		// clear.
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mgr = context.getSystemService(
					ActivityManager.class);
			for (ActivityManager.RunningAppProcessInfo pi :
				mgr.getRunningAppProcesses()) {
				if(pi.pid == pid) {
					String pName = pi.processName;
					String pMem = 
							TextHelper.formatSize(mgr.getProcessMemoryInfo
									(new int[]{pid})[0].getTotalPss()*1024);
					int uId = pi.uid;
					String[] memPairs = getMemorySizes(context);
					String totalRam = "";
					String freeAvailRam = "";
					if (memPairs != null && memPairs.length == 2) {
						totalRam = memPairs[0];
						freeAvailRam = memPairs[1];
					}
					// Strip the unit suffix from the formatted process memory figure
					if (pMem.contains(StringDecoder.decodeWithOffset(
							(byte) 0, new byte[]{}, new byte[]{}))) {
						pMem = pMem.replaceAll(StringDecoder.decodeWithOffset(
								(byte) 0, new byte[]{}, new byte[]{}), "");
					} else if (pMem.contains(
							StringDecoder.decodeBytes(new byte[]{}, new byte[]{}))) {
						// Multiplies the numeric part by 1024, so "3" becomes "3072". A decimal
						// value makes Integer.valueOf throw, and the whole sample is then logged
						// and skipped.
						pMem = "" + Integer.valueOf(pMem.replaceAll(
								StringDecoder.decodeBytes(new byte[]{}, new byte[]{}),""))*1024;							
					} else if (pMem.contains(
							StringDecoder.decodeBytes(new byte[]{}, new byte[]{}))) {
						// Divides as a float, so "2048" gives "2.0".
						pMem = "" + Float.valueOf(pMem.replaceAll(
								StringDecoder.decodeBytes(new byte[]{}, new byte[]{}),"")) / 1024;
					}
					if (pendingLines == null) {
						String firstLine = StringDecoder.decode(new byte[]{}, (byte) 0, new byte[]{});
						pendingLines = new ArrayList<>();
						pendingLines.add(firstLine);
					}
					// Eleven columns: date, model, OS version, process name, pid, method name,
					// uid, total RAM, available RAM, process memory and caption. The trailing
					// newline lets concatenated batches form rows.
					String logContent = AppEnvironment.getCurrentDate() +
							"\t" + Build.MODEL + 
							"\t" + AppEnvironment.getOsVersion() + 
							"\t" + pName +
							"\t" + pid +
							"\t" + methodName +
							"\t" + uId +
							"\t" + totalRam +
							"\t" +  freeAvailRam +
							"\t" + pMem + 
							"\t" + methodCaption
							+ "\n";
					if (pendingLines != null) {
						pendingLines.add(logContent);
					}
				}
			}
		} catch(Exception ex) {
			Logger.logError(MemoryMonitor.TAG, ex.getMessage());
		}
	}
	
	static final String TAG = "";
}
