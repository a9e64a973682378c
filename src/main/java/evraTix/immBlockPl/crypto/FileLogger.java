package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import com.elvishew.xlog.flattener.Flattener2;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.internal.printer.file.backup.BackupUtil;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.backup.BackupStrategy2;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;

public class FileLogger implements Printer {

	private static final boolean LOG_ENABLED = true;
	private static final String ENCODED_VALUE = StringDecoder.decodeKeyFirst((byte) 37, new byte[] {}, new byte[] {});

	private String keyHash = "";
	final String logDir;
	private final FileNameGenerator rotationPolicy;
	private final BackupStrategy2 uploader;
	private final CleanStrategy expiryFilter;
	private Flattener2 entryFormatter;
	private LogWriter fileManager;
	private volatile LogQueueWorker writer;

	FileLogger(LogSinkBuilder logSinkBuilder) {
		this.logDir = logSinkBuilder.basePath;
		this.rotationPolicy = logSinkBuilder.namer;
		this.uploader = logSinkBuilder.cache;
		this.expiryFilter = logSinkBuilder.sizer;
		this.entryFormatter = logSinkBuilder.listener;
		this.keyHash = CryptoUtils.digestHex(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 37) + logSinkBuilder.directory + StringDecoder.decodeKeyFirst((byte) 37, new byte[] {}, new byte[] {}));
		this.fileManager = new LogWriter(this);
		this.writer = new LogQueueWorker(this);

		ensureLogDir();
	}

	private void ensureLogDir() {
		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	final void writeEntry(long timeMillis, int level, String tag, String message) {

		String currentFileName = fileManager.getFileName();
		boolean needsReopen = !fileManager.isOpen();

		if (currentFileName == null || needsReopen || rotationPolicy.isFileNameChangeable()) {
			String newFileName = rotationPolicy.generateFileName(level, System.currentTimeMillis());

			if (newFileName == null || newFileName.trim().length() == 0) {

				Platform.get().error(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 37) + message);
				return;
			}

			if (!newFileName.equals(currentFileName) || needsReopen) {
				fileManager.close();
				cleanOldFiles();
				if (!fileManager.open(newFileName)) {
					return;
				}
				currentFileName = newFileName;
			}
		}

		File currentFile = fileManager.getFile();

		if (uploader.shouldBackup(currentFile)) {

			fileManager.close();

			BackupUtil.backup(currentFile, uploader);

			if (!fileManager.open(currentFileName)) {
				return;
			}
		}

		String logEntry = entryFormatter.flatten(timeMillis, level, tag, message).toString();

		// Falls back to the plain entry when encryption fails.
		try {

			String encryptedLog = evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils.encryptSegment(keyHash, logEntry);
			// encryptSegment reports a failure as an empty result
			fileManager.writeLine(encryptedLog.isEmpty() ? logEntry : encryptedLog);

		} catch (Exception e) {
			fileManager.writeLine(logEntry);
		}

	}

	private void cleanOldFiles() {
		File dir = new File(logDir);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (expiryFilter.shouldClean(file)) {
				file.delete();
			}
		}
	}

	@Override
	public void println(int level, String tag, String message) {

		long timeWhenMessage = System.currentTimeMillis();

		if (!writer.isRunning()) {
			writer.start();
		}

		writer.enqueue(new LogEntry(timeWhenMessage, level, tag, message));
	}

}
