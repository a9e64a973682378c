package evraTix.stlDiskCo.rankSynCompatible.importGuar;

public class EventCodes {

	/** Generic constants or codes to be transmitted to all listeners
	 * registered with EventBus instance 
	 */
	public static final int EVENT_1 = 1;
	public static final int EVENT_11 = 11;	
	public static final int EVENT_2 = 2;
	public static final int EVENT_3 = 3;
	public static final int EVENT_4 = 4;
	public static final int EVENT_5 = 5;
	public static final int EVENT_6 = 6;	
	public static final int EVENT_7 = 7;
	public static final int EVENT_10 = 10;

}
