/*
 * Holds one log record's timestamp, level, tag and message in plain fields that only the
 * constructor fills.
 */
package evraTix.immBlockPl.crypto;

/**
 * 日志条目，用于在队列中传递日志数据
 */
class LogEntry {
    long timestamp;
    int level;
    String tag;
    String message;
    
    LogEntry(long timestamp, int level, String tag, String message) {
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
