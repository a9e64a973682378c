package evraTix.stlDiskCo.rankSynCompatible.importGuar;

class EventBusHolder {

	/**
	 * Not meant to be instantiated
	 */
	private EventBusHolder() {
	}

	/**
	 * Singleton instance of EventBus
	 */
	final static EventBus INSTANCE = new EventBus();

}
