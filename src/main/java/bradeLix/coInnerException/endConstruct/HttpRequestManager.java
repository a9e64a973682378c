/*
 * Runs HTTP calls for one session through an OkHttpClient while capping how many tasks run at
 * once. startDownload wraps a request in a DownloadTask, and postOrQueue either runs it on the UI
 * thread or parks it in pendingTasks. runningCount and pendingTasks change only while holding the
 * pendingTasks lock. onResponse hands the result to a ResponseTask on the main backend and frees
 * the slot through releaseSlot, which starts queued tasks. Progress goes out the same way through
 * ProgressReportTask. Instances are meant to come from create, which fills the session, client,
 * suffix and limit.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpRequestManager {
	int sessionId;
	String tempFileSuffix;
	/**
	 * Live calls keyed by call id. onResponse reports a response only while its id is still
	 * present here.
	 */
	ConcurrentHashMap<Integer, Call> activeCalls = new ConcurrentHashMap<Integer, Call>();
	OkHttpClient client = null;
	/**
	 * With a limit of 0 or less, no task ever starts: postOrQueue always queues and drainQueue
	 * never polls.
	 */
	private int maxConcurrent;

	private int runningCount = 0;
	private Queue<Runnable> pendingTasks = new LinkedList<Runnable>();

	public static void startDownload(HttpRequestManager req, int callId, String url, String path, String[] headers) {

		req.postOrQueue(new DownloadTask(path, url, req, headers, callId));
	}

	final void reportProgress(final int callId, final long received, final long current, final long total) {

		arrowProPseu.runOnMainBackend(new ProgressReportTask(this, callId, received, current, total));
	}

	native void iterativeLaser(int sessionId, int callId, long received, long current, long total);

	public static HttpRequestManager create(int session, int timeoutSeconds, String tempFileSuffix, int maxConnections) {
		HttpRequestManager req = new HttpRequestManager();
		req.sessionId = session;
		// A timeout of 0 or below builds the client without a call timeout; both clients retry
		// failed connections and follow redirects.
		if (timeoutSeconds > 0) {
			req.client = new OkHttpClient.Builder()
					.retryOnConnectionFailure(true).followRedirects(true)
					.callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
		}
		else {
			req.client = new OkHttpClient.Builder()
					.retryOnConnectionFailure(true).followRedirects(true).build();
		}
		req.tempFileSuffix = tempFileSuffix;
		req.maxConcurrent = maxConnections;
		return req;
	}

	public static void closeOnUi(final HttpRequestManager req) {
		arrowProPseu.getActivity().runOnUiThread(new CloseTask(req));
	}

	// Starts queued tasks on the UI thread until the concurrency limit is reached.
	final void drainQueue() {
		synchronized (pendingTasks) {
			while (runningCount < maxConcurrent && pendingTasks.size() > 0) {
				Runnable next = pendingTasks.poll();
				arrowProPseu.getActivity().runOnUiThread(next);
				runningCount += 1;
			}
		}
	}

	// Gives back a finished, cancelled or failed task's slot, then starts what is queued.
	final void releaseSlot() {
		// The decrement and the following drain take the lock separately.
		synchronized (pendingTasks) {
			runningCount -= 1;
		}
		drainQueue();
	}

	// Runs the task at once while below the concurrency limit, otherwise queues it.
	private void postOrQueue(Runnable runnable) {
		synchronized (pendingTasks) {
			if (runningCount < maxConcurrent) {
				arrowProPseu.getActivity().runOnUiThread(runnable);
				runningCount += 1;
			}
			else {
				pendingTasks.add(runnable);
			}
		}
	}

	/**
	 * Shared by every instance, unlike the per-instance call map.
	 */
	static ConcurrentHashMap<String, Boolean> resumableHosts = new ConcurrentHashMap<String, Boolean>();
	final void onResponse(final int callId, final int status, final String headers, final byte [] body) {
		// Removing the entry first means a call id is reported at most once, and an id not in the
		// map is dropped without freeing a slot.
		Call call = activeCalls.remove(callId);
		if (call == null) {
			return;
		}

		arrowProPseu.runOnMainBackend(new ResponseTask(this, callId, status, headers, body));
		releaseSlot();
	}

	native void loopMicroAr(int sessionId, int callId, int status, String headers, byte[] body);

	public static void cancelOnUi(final HttpRequestManager req, final int callId) {
		arrowProPseu.getActivity().runOnUiThread(new CancelTask(req, callId));
	}

	static String logTag = StringDecoder.decode((byte)101, new byte[]{}, new byte[]{});
    
}
