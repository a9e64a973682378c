package evraTix.immBlockPl.crypto;

import strings.StringDecoder;

import upload.FileUploader;

import filter.ExpiryFilter;

import java.io.File;

import evraTix.sdk.logging.diagnostics.DiagnosticsHub;
import evraTix.sdk.logging.api.Logger;
import evraTix.sdk.logging.api.file.naming.FileNamer;
import evraTix.sdk.logging.format.EntryFormatter;

public class FileLogger implements Logger {

	private static final boolean LOG_ENABLED = true;
	private static final String ENCODED_VALUE = StringDecoder.decodeKeyFirst((byte) 37, new byte[] {}, new byte[] {});

	private String keyHash = "";
	final String logDir;
	private final FileNamer rotationPolicy;
	private final FileUploader uploader;
	private final ExpiryFilter expiryFilter;
	private EntryFormatter entryFormatter;
	private LogWriter fileManager;
	private volatile LogQueueWorker writer;

	FileLogger(LogSinkBuilder logSinkBuilder) {
		this.logDir = logSinkBuilder.basePath;
		this.rotationPolicy = logSinkBuilder.namer;
		this.uploader = logSinkBuilder.cache;
		this.expiryFilter = logSinkBuilder.expiryFilter;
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

		if (currentFileName == null || needsReopen || rotationPolicy.needsRotation()) {
			String newFileName = rotationPolicy.nameFor(level, System.currentTimeMillis());

			if (newFileName == null || newFileName.trim().length() == 0) {

				DiagnosticsHub.getInstance().reportError(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 37) + message);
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

		if (uploader.shouldUpload(currentFile)) {

			fileManager.close();

			dispatch.UploadDispatcher.upload(currentFile, uploader);

			if (!fileManager.open(currentFileName)) {
				return;
			}
		}

		String logEntry = entryFormatter.format(timeMillis, level, tag, message).toString();

		// Falls back to the plain entry when encryption fails.
		try {

			String encryptedLog = AesCipher.encrypt(keyHash, logEntry);
			fileManager.writeLine(encryptedLog);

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
			if (expiryFilter.isExpired(file)) {
				file.delete();
			}
		}
	}

	@Override
	public void log(int level, String tag, String message) {

		long timeWhenMessage = System.currentTimeMillis();

		if (!writer.isRunning()) {
			writer.startWorker();
		}

		writer.enqueue(new LogEntry(timeWhenMessage, level, tag, message));
	}

}
