/*
 * Background thread that calls MemoryMonitor.logProcessStats with an empty method name and a fixed
 * caption about every half second, until stop() clears the running flag. Errors are logged and
 * sampling continues.
 */
package evraTix.stlDiskCo.rankSynCompatible.memoryMonitor;

import crypto.StringDecoder;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;

class ProcessSampler extends Thread {

	ProcessSampler(Activity activity) {
		super();
		this.activity = activity;
	}

	final Activity activity;

	@Override
	public void run() {
		while (MemoryMonitor.isActive()) {
			try {
				MemoryMonitor.logProcessStats(activity, "",  StringDecoder.decode(new byte[]{}, (byte) 25, new byte[]{}));
				Thread.sleep(500L);
			} catch(Exception ex) {
				Logger.logError(MemoryMonitor.TAG, ex.getMessage());
			}
		}
	}

};
