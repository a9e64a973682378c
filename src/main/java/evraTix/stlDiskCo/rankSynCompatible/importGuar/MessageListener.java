package evraTix.stlDiskCo.rankSynCompatible.importGuar;

public interface MessageListener {

	/**
	 * Generic format to receive broadcasted events
	 * @param eventCode  - predefined integer constants
	 * @param eventObject - optional, this object will be passed to the receiver
	 */
	public void onMessage(int eventCode, Object eventObject);

}
