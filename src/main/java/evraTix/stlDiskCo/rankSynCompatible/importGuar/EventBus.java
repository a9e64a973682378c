package evraTix.stlDiskCo.rankSynCompatible.importGuar;

import crypto.StringDecoder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

public class EventBus {

	/**
	 * Clients can request an instance of EventBus and register themselves as listeners 
	 * They may post one of the EventCodes to communicate with every registered listeners 
	 */
	List<MessageListener> listeners;

	/** Package-private: the shared instance is created by EventBusHolder
	 **/
	EventBus() {
		if (handler == null) {
			handler =  new Handler(
					Looper.getMainLooper(), new MessageDispatcher(EventBus.this));
		}
	}


	/** Class method as provided by EventBusHolder
	 * 
	 * @return Singleton instance of EventBus (common to everyone)
	 */
	public static EventBus getInstance() {
		return EventBusHolder.INSTANCE;
	}

	public boolean addListener(MessageListener aListener) {
		if (listeners == null) {
			listeners = new ArrayList<MessageListener>();
		}
		if (aListener == null) {
			Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, (byte) -7, new byte[]{}));
			return false;
		}
		if (listeners.contains(aListener)) {
			return false;
		}
		return listeners.add(aListener);
	}

	public boolean removeListener(MessageListener aListener) {
		if (aListener == null || listeners == null) {
			return false;
		}
		return listeners.remove(aListener);
	}

	/**
	 * Posts the event to every registered listener on the main thread
	 */
	public void postMessage(int event, Object object) {
		if (handler != null) {
			Message myMessage = handler.obtainMessage();
			myMessage.what = event;
			myMessage.obj = object;
			handler.sendMessage(myMessage);
		} else {
			Logger.logError(TAG, StringDecoder.decode(new byte[]{}, (byte) -7, new byte[]{}));
		}
	}


	/**
	 * Main-thread handler that dispatches posted events
	 */
	private Handler handler;

	private static final String TAG = "";
}
