package evraTix.immBlockPl.core.async;

/**
 * A result or progress values of a {@link BackgroundTask}, carried to the main thread.
 */
class TaskMessage {
    final BackgroundTask task;
    final Object[] data;

    TaskMessage(BackgroundTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
