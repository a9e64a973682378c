/*
 * Creates the one ActivityStack instance that ActivityStack.getInstance() returns.
 */
package evraTix.immBlockPl.core.ui;

class ActivityStackHolder {
		
	static final ActivityStack instance = new ActivityStack();
	
	//
	// Private Constructor
	//
	private ActivityStackHolder() {
		
	}
}
