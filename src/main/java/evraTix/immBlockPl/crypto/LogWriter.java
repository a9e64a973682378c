/*
 * Delegates every call to one SimpleWriter. The file name passed to open is resolved against the
 * FileLogger's logDir as read at that moment, so a later change to logDir affects only later
 * opens.
 */
package evraTix.immBlockPl.crypto;

import com.elvishew.xlog.printer.file.writer.SimpleWriter;

import java.io.File;

/**
 * 日志文件写入器：在FileLogger的日志目录中按文件名打开文件并逐行追加
 */
class LogWriter {
    private final FileLogger sink;
    private final SimpleWriter writer = new SimpleWriter();

    LogWriter(FileLogger sink) {
        this.sink = sink;
    }

    String getFileName() {
        return writer.getOpenedFileName();
    }

    File getFile() {
        return writer.getOpenedFile();
    }

    boolean isOpen() {
        return writer.isOpened();
    }

    boolean open(String fileName) {
        return writer.open(new File(sink.logDir, fileName));
    }

    void writeLine(String line) {
        writer.appendLog(line);
    }

    void close() {
        writer.close();
    }
}
