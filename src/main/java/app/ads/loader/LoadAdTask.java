/*
 * Runnable that decides whether the owning loader should request another ad for one queue type. It
 * gets the queue's pending requests through the owner. For types 3, 4 and 5 it asks only when that
 * collection is empty; for any other type it asks while the size is below the owner's cached
 * limit. When a request is due, a retry or the owner's loaded2 flag sends it to onStatus with the
 * stored code and message; otherwise it goes to onAdSizeChanged. Any exception clears the owner's
 * flag for the queue and is logged, not rethrown.
 */
package app.ads.loader;

import crypto.StringDecoder;

import java.util.Collection;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Requests an ad for a queue when that queue needs one.
 */
class LoadAdTask implements Runnable {

    /** Owning instance. */
    final BaseAdLoader owner;

    /** Queue type. */
    final int queueType;

    /** Retry flag. */
    final boolean retrying;

    /** Code passed on to the loader. */
    final String message;

    /** Status code passed on to the loader. */
    final int statusCode;

    /**
     * Creates a wrapper bound to the provided owner instance.
     *
     * @param pool         owning loader
     * @param type         queue type
     * @param shouldRetry  retry flag
     * @param code         status code
     * @param text         message
     */
    LoadAdTask(BaseAdLoader pool, int type, boolean shouldRetry, int code, String text) {
        // All five fields are set once here and only read in run, so the task carries a fixed
        // snapshot of the request arguments.
        this.owner = pool;
        this.queueType = type;
        this.retrying = shouldRetry;
        this.statusCode = code;
        this.message = text;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            Logger.logWarn(StringDecoder.decodeWithTrailingKey(new byte[]{},
                    new byte[]{}, (byte) 32),
                    owner.getAdKey() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 32)
                    + queueType);
            // getQueue must return a queue for this type; a null would throw on the next line and
            // end in the catch below.
            AdQueue pool = owner.getQueue(queueType);
            Collection queue = pool.pendingRequests;
            Logger.logWarn(StringDecoder.decodeWithTrailingKey(new byte[]{},
                    new byte[]{}, (byte) 32),
                    owner.getAdKey() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 32)
                    + queueType + StringDecoder.decodeWithLeadingKey((byte) 32,
                    new byte[]{},
                    new byte[]{}) + pool.pendingRequests.size());
            // Example: type 4 with one pending request does nothing, while type 1 with one pending
            // request and a cached limit of 2 asks for another.
            switch (queueType) {
                // these queue types only request when empty
                case 3:
                case 4:
                case 5:
                    if (queue.isEmpty()) {
                        // Retrying, or an owner already marked loaded2, takes the status path with
                        // the message; otherwise the size-changed path gets only the code and the
                        // type.
                        if (retrying || owner.loaded2) {
                            owner.onStatus(statusCode, queueType, message);
                        } else {
                            owner.onAdSizeChanged(statusCode, queueType);
                        }
                    }
                    break;
                default:
                    // The test is strict less-than, so a queue already at its limit falls to the
                    // else branch and only logs.
                    if (queue.size() < owner.getCachedLimit(queueType)) {
                        Logger.logWarn(StringDecoder.decodeWithTrailingKey(new byte[]{},
                                new byte[]{}, (byte) 32),
                                owner.getAdKey() + StringDecoder.decodeWithTrailingKey(new byte[]{},
                                new byte[]{}, (byte) 32) + queueType);
                        if (retrying || owner.loaded2) {
                            owner.onStatus(statusCode, queueType, message);
                        } else {
                            owner.onAdSizeChanged(statusCode, queueType);
                        }
                    } else {
                        Logger.logWarn(StringDecoder.decodeWithTrailingKey(new byte[]{},
                                new byte[]{}, (byte) 32),
                                owner.getAdKey() + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 32,
                                new byte[]{}));
                    }
            }
        } catch (Exception ex) {
            // Resets the owner's flag for this queue type to false before logging, because the
            // exception is swallowed here.
            owner.setFlag(queueType, false);
            // The log holds the queue type, the status code and the exception message on a new
            // line.
            Logger.logError(StringDecoder.decodeWithTrailingKey(new byte[]{},
                    new byte[]{}, (byte) 32),
                    StringDecoder.decodeWithLeadingKey((byte) 32,
                    new byte[]{}, new byte[]{}) + queueType
                    + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 32,
                    new byte[]{}) + statusCode + "\n" + ex.getMessage());
        }
    }
}
