/*
 * Background thread that empties MemoryMonitor's line queue about every half second. It joins the
 * lines under the MemoryMonitor class lock, which is the same lock logProcessStats holds while
 * adding, and hands the batch to writeLog.
 */
package evraTix.stlDiskCo.rankSynCompatible.memoryMonitor;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;

class LogFlushThread extends Thread {

	LogFlushThread(Activity activity) {
		super();
		this.activity = activity;
	}

	final Activity activity;

	@Override
	public void run() {
		while(MemoryMonitor.isActive() && MemoryMonitor.samplingEnabled) {
			try {
				if (MemoryMonitor.pendingLines != null && MemoryMonitor.pendingLines.size() > 0) {
					String batchLines = "";
					synchronized (MemoryMonitor.class) {
						for (String s:MemoryMonitor.pendingLines) {
							batchLines += s;
						}
						MemoryMonitor.pendingLines.clear();
					}
					MemoryMonitor.writeLog(activity, batchLines);
				}
				Thread.sleep(500L);
			} catch (Exception ex) {
				Logger.logError(MemoryMonitor.TAG, ex.getMessage());
				// After any failure the running flag is set back to true, so the loop goes on.
				MemoryMonitor.isRunning = true;
			}
		}
	}

}
