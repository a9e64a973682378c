package evraTix.immBlockPl.core.ui;

/**
 * Interface to signal to other classes that the App is about to exit.
 * It is notified before the process is killed and System.exit() is called.
 */
public interface ExitListener {

	void onExit();
}
