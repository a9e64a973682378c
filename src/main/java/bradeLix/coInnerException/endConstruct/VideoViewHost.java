/*
 * Bridges video requests to per-id VideoPlayerView instances inside one FrameLayout. Each static
 * send method packs a message code, the view id in arg1, and any extra value in arg2 or obj, then
 * posts it to the static handler. That handler is created in the constructor, so a host must exist
 * before any send call. The instance methods look a view up by id in viewsById and silently ignore
 * unknown ids. Several send method names do not match the code they send, so go by the MSG_
 * constant each one sets.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Rect;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class VideoViewHost {

	private static int nextId = 0;

	static final int MSG_CREATE_VIEW = 0;
	static final int MSG_REMOVE_VIEW = 1;
	static final int MSG_SET_SOURCE = 2;
	static final int MSG_SET_RECT = 3;
	static final int MSG_START = 4;
	static final int MSG_PAUSE = 5;
	static final int MSG_RESUME = 6;
	static final int MSG_STOP = 7;
	static final int MSG_SEEK = 8;
	static final int MSG_SET_VISIBLE = 9;
	static final int MSG_RESTART = 10;
	static final int MSG_KEEP_RATIO = 11;
	static final int MSG_FULL_SCREEN = 12;
	static final int DEFAULT_TIMEOUT_MS = 1 * 1000;
	static VideoTaskHandler handler;	

	static public native void braReMenu(int id, int mode);
	private FrameLayout container = null;

	/**
	 * Sends the create message for the current counter and then returns it, post-incrementing. The
	 * first call creates and returns 0, the next 1.
	 */
	public static int allocateId() {
		Message msg = new Message();
		msg.what = MSG_CREATE_VIEW;
		msg.arg1 = VideoViewHost.nextId; 
		handler.sendMessage(msg);		
		return VideoViewHost.nextId++;
	}
	
	/**
	 * Sends MSG_REMOVE_VIEW, not a create.
	 */
	public static void sendCreate(int id) {
		Message msg = new Message();
		msg.what = MSG_REMOVE_VIEW;
		msg.arg1 = id;
		handler.sendMessage(msg);		
	}

	public static void sendString(int id, int type, String string) {
		Message msg = new Message();
		msg.what = MSG_SET_SOURCE;
		msg.arg1 = id; 
		msg.arg2 = type;
		msg.obj = string;
		handler.sendMessage(msg);		
	}

	public static void sendBounds(int id, int x, int y, int w, int h) {
		Message msg = new Message();
		msg.what = MSG_SET_RECT;
		msg.arg1 = id; 
		// The Rect carries x, y, width and height in its left, top, right and bottom slots, not
		// two corners.
		msg.obj = new Rect(x, y, w, h);
		handler.sendMessage(msg);		
	}

	public static void sendCursor(int id) {
		Message msg = new Message();
		msg.what = MSG_START;
		msg.arg1 = id; 
		handler.sendMessage(msg);		
	}

	public static void sendActivate(int id) {
		Message msg = new Message();
		msg.what = MSG_PAUSE;
		msg.arg1 = id; 
		handler.sendMessage(msg);		
	}

	public static void sendAtomic(int id) {
		Message msg = new Message();
		msg.what = MSG_RESUME;
		msg.arg1 = id; 
		handler.sendMessage(msg);		
	}

	public static void sendConstructor(int id) {
		Message msg = new Message();
		msg.what = MSG_STOP;
		msg.arg1 = id; 
		handler.sendMessage(msg);				
	}

	public static void sendPrecedence(int id, int msec) {
		Message msg = new Message();
		msg.what = MSG_SEEK;
		msg.arg1 = id; 
		msg.arg2 = msec;
		handler.sendMessage(msg);						
	}

	public static void sendOverload(int id, boolean value) {
		Message msg = new Message();
		msg.what = MSG_SET_VISIBLE;
		msg.arg1 = id; 
		// Booleans travel as arg2 = 1 for true and 0 for false; sendInteract and sendSignal use
		// the same encoding.
		if (value) {
			msg.arg2 = 1;
		}
		else {
			msg.arg2 = 0;
		}
		handler.sendMessage(msg);		
	}

	public static void sendNotify(int id) {
		Message msg = new Message();
		msg.what = MSG_RESTART;
		msg.arg1 = id; 
		handler.sendMessage(msg);				
	}

	public static void sendInteract(int id, boolean value) {
		Message msg = new Message();
		msg.what = MSG_KEEP_RATIO;
		msg.arg1 = id; 
		if (value) {
			msg.arg2 = 1;
		}
		else {
			msg.arg2 = 0;
		}
		handler.sendMessage(msg);						
	}

	public static void sendSignal(int id, boolean value, int width, int height) {

		Message msg = new Message();
		msg.what = MSG_FULL_SCREEN;
		msg.arg1 = id; 
		if (value) {
			msg.arg2 = 1;
		}
		else {
			msg.arg2 = 0;
		}
		// Only the size matters here, carried in the right and bottom slots.
		msg.obj = new Rect(0, 0, width, height);
		handler.sendMessage(msg);						
	}

	VideoViewHost(backgroundMacr activity, FrameLayout c) {
		host = activity;
		container = c;
		// Replaces the static handler, so messages go to the most recently built host.
		VideoViewHost.handler = new VideoTaskHandler(this);
		viewsById = new SparseArray<VideoPlayerView>();
	}

	backgroundMacr host = null;

	private SparseArray<VideoPlayerView> viewsById = null;
	PlaybackListener callback = new VideoEventListener(this);

	final void createView(int id) {
		final VideoPlayerView view = new VideoPlayerView(host, id);
		viewsById.put(id, view);
		// The view starts at wrap-content size; bounds are set later through setViewBounds.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		container.addView(view, params);
		// Places the view's surface above the window so the video is not hidden behind it.
		view.setZOrderOnTop(true);
		view.setPlaybackListener(callback);
		
	}

	final void removeViewById(int id) {
		final VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			// Playback is stopped before the view leaves the map and the container.
			view.stopPlayback();
			viewsById.remove(id);
			container.removeView(view);
		}
	}

	final void pauseAll() {
		int size = this.viewsById.size();
		// SparseArray is walked by index, with keyAt giving each view id.
		for (int i = 0; i < size; i++){
			int key = this.viewsById.keyAt(i);
			final VideoPlayerView view = this.viewsById.get(key);
			if (view != null) {
				// Drops fixed layout on each view, then posts a VideoEventTask for that id to the
				// host.
				view.setFixedLayout(false, 0, 0);
				host.post( new VideoEventTask(this, key, 1000) );
			}
		}
	}

	final void pauseView(int id) {
		final VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.pause();
		}
	}
	
	final void stopView(final int id) {
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.stopAndNotify();
		}
	}

	final void startView(final int id) {
		final VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.start();
		}
	}

	final void setViewVisible(final int id, final boolean visible) {
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			if (visible) {
				// Layout is refreshed before the view is shown again; hiding uses INVISIBLE, which
				// keeps its layout space.
				view.updateViewLayout();
				view.setVisibility(View.VISIBLE);
			}
			else {
				view.setVisibility(View.INVISIBLE);				
			}
		}
	}

	final void setViewSource(int id, int type, String text) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			// Type 0 goes to setVideoSource and type 1 to setVideoPath; any other type is ignored.
			switch(type) {
			case 0:
				view.setVideoSource(text);
				break;
			case 1:
				view.setVideoPath(text);
				break;
			}
		}
		
	}

	final void resumeView(int id) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.resume();
		}
		
	}

	final void seekView(int id, int value) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.seekTo(value);
		}
		
	}
	
	final void setKeepAspectRatio(int id, boolean value) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.setKeepAspectRatio(value);
		}
		
	}

	final void setViewBounds(int id, int x, int y, int width, int height) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.setViewBounds(x, y, width, height);
		}
		
	}

	final void setFullScreen(int id, boolean flag, int width, int height) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.setFixedLayout(flag, width, height);
		}
		
	}

	final void restartView(int id) {
		
		VideoPlayerView view = viewsById.get(id);
		if (view != null) {
			view.restart();
		}
		
	}
	
}
