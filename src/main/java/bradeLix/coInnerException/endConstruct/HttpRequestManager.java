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
	String url;
	ConcurrentHashMap<Integer, Call> activeCalls = new ConcurrentHashMap<Integer, Call>();
	OkHttpClient client = null;
	private int maxConcurrent;

	private int runningCount = 0;
	private Queue<Runnable> pendingTasks = new LinkedList<Runnable>();

	public static void startDownload(HttpRequestManager req, int queueId, String file, String url, String[] whitelist) {

		req.postOrQueue(new DownloadTask(url, file, req, whitelist, queueId));
	}

	final void reportTiming(final int result, final long t, final long up, final long down) {

		arrowProPseu.runOnMainBackend(new TimingReportTask(this, result, t, up, down));
	}

	native void iterativeLaser(int result, int status, long t, long up, long down);

	public static HttpRequestManager create(int session, int timeoutSeconds, String url, int maxConnections) {
		HttpRequestManager req = new HttpRequestManager();
		req.sessionId = session;
		if (timeoutSeconds > 0) {
			req.client = new OkHttpClient.Builder()
					.retryOnConnectionFailure(true).followRedirects(true)
					.callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
		}
		else {
			req.client = new OkHttpClient.Builder()
					.retryOnConnectionFailure(true).followRedirects(true).build();
		}
		req.url = url;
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

	static ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<String, Boolean>();
	final void onResponse(final int callId, final int status, final String headers, final byte [] body) {
		Call call = activeCalls.remove(callId);
		if (call == null) {
			return;
		}

		arrowProPseu.runOnMainBackend(new ResponseTask(this, callId, status, headers, body));
		releaseSlot();
	}

	native void loopMicroAr(int session, int callId, int status, String headers, byte[] body);

	public static void cancelOnUi(final HttpRequestManager req, final int callId) {
		arrowProPseu.getActivity().runOnUiThread(new CancelTask(req, callId));
	}

	static String decodedValue = StringDecoder.decode((byte)101, new byte[]{}, new byte[]{});
    
}
