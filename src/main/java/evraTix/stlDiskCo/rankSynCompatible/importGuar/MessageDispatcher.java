/*
 * Handler callback for EventBus that runs on the main looper and passes each posted message's code
 * and object to every registered listener, in registration order.
 */
package evraTix.stlDiskCo.rankSynCompatible.importGuar;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class MessageDispatcher implements Handler.Callback{
    
	final EventBus bus;
	
	MessageDispatcher(EventBus bus) {
		this.bus = bus;
	}

	@Override
	public boolean handleMessage(@NonNull Message message) {
		// Broadcast each message to ALL listeners
		if (bus.listeners == null || bus.listeners.isEmpty()) {
			return false;
		}
		for (MessageListener l:bus.listeners) {
			l.onMessage(message.what, message.obj);
		}
		// Returning false lets the Handler go on to its own handleMessage as well.
		return false;
	}
	
}
