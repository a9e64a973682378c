/*
 * Receives whether a messAssignmentHook request succeeded.
 */
package evraTix.immBlockPl.opeCr;

public interface ResultCallback {
    void messAssignmentHook(boolean success);
}
