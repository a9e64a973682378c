/*
 * Runs a task, then asks the SerialExecutor to schedule its next task, even if the task throws.
 */
package evraTix.immBlockPl.core.async;

class ReleasingRunnable implements Runnable {

	final SerialExecutor limiter;

	final Runnable runnable;

	ReleasingRunnable(SerialExecutor limiter, Runnable runnable) {
		this.limiter = limiter;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			this.runnable.run();
		} finally {
			this.limiter.scheduleNext();
		}
	}
}
