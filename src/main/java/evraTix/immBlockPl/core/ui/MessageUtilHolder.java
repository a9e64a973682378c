/*
 * Creates the one MessageUtil instance that MessageUtil.getInstance() returns.
 */
package evraTix.immBlockPl.core.ui;

class MessageUtilHolder {
		
	static final MessageUtil instance = new MessageUtil();
	
	//
	// Private Constructor
	//
	private MessageUtilHolder() {
		
	}
}
