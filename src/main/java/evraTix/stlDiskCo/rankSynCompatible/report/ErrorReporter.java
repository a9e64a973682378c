package evraTix.stlDiskCo.rankSynCompatible.report;

public class ErrorReporter {

    public static final String TAG = "";

    /**
     * Reports an exception; currently does nothing.
     *
     * @param exception exception
     */
    public static void logException(Throwable exception) {
    }

}
