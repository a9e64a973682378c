/*
 * A log printer that writes entries to files under a directory, with each line encrypted when
 * possible. println only timestamps the message and queues it on a worker that is started lazily.
 * writeEntry does the file work. It picks or keeps a file name and reopens the writer when the
 * name changes or the writer is closed, pruning old files before each open. It backs up the
 * current file when the backup strategy asks. It then formats the entry and writes it encrypted
 * with a key derived from the builder's seed, falling back to the plain line.
 */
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

	/**
	 * Hex digest of the builder's key seed wrapped between two fixed strings; every entry is
	 * encrypted with it.
	 */
	private String keyHash = "";
	final String logDir;
	private final FileNameGenerator fileNameGenerator;
	private final BackupStrategy2 backupStrategy;
	private final CleanStrategy cleanStrategy;
	private Flattener2 entryFormatter;
	private LogWriter fileWriter;
	/**
	 * Volatile so the reference is visible to whichever thread calls println.
	 */
	private volatile LogQueueWorker worker;

	FileLogger(LogSinkBuilder logSinkBuilder) {
		this.logDir = logSinkBuilder.basePath;
		this.fileNameGenerator = logSinkBuilder.fileNameGenerator;
		this.backupStrategy = logSinkBuilder.backupStrategy;
		this.cleanStrategy = logSinkBuilder.cleanStrategy;
		this.entryFormatter = logSinkBuilder.flattener;
		this.keyHash = CryptoUtils.digestHex(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 37) + logSinkBuilder.keySeed + StringDecoder.decodeKeyFirst((byte) 37, new byte[] {}, new byte[] {}));
		this.fileWriter = new LogWriter(this);
		this.worker = new LogQueueWorker(this);

		// Creates logDir and any missing parents; a failed mkdirs is not reported here.
		ensureLogDir();
	}

	private void ensureLogDir() {
		File dir = new File(logDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * timeMillis is the capture time, but the file name is generated from the current time, so a
	 * queued entry can land in a file named for a later moment.
	 */
	final void writeEntry(long timeMillis, int level, String tag, String message) {

		String currentFileName = fileWriter.getFileName();
		boolean needsReopen = !fileWriter.isOpen();

		// A new name is generated only when no file is open yet, the writer is closed, or the
		// generator says names may change; otherwise the current file is reused.
		if (currentFileName == null || needsReopen || fileNameGenerator.isFileNameChangeable()) {
			String newFileName = fileNameGenerator.generateFileName(level, System.currentTimeMillis());

			// With a blank name there is nowhere to write, so the message is sent to the platform
			// error output and dropped.
			if (newFileName == null || newFileName.trim().length() == 0) {

				Platform.get().error(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 37) + message);
				return;
			}

			// The writer is closed before pruning, and an entry is dropped if the new file cannot
			// be opened.
			if (!newFileName.equals(currentFileName) || needsReopen) {
				fileWriter.close();
				cleanOldFiles();
				if (!fileWriter.open(newFileName)) {
					return;
				}
				// Kept so a backup below reopens the same name.
				currentFileName = newFileName;
			}
		}

		File currentFile = fileWriter.getFile();

		// The file is closed before BackupUtil runs, then reopened under the same name; if
		// reopening fails the entry is dropped.
		if (backupStrategy.shouldBackup(currentFile)) {

			fileWriter.close();

			BackupUtil.backup(currentFile, backupStrategy);

			if (!fileWriter.open(currentFileName)) {
				return;
			}
		}

		// flatten returns a CharSequence, hence toString.
		String logEntry = entryFormatter.flatten(timeMillis, level, tag, message).toString();

		// Falls back to the plain entry when encryption fails.
		try {

			// Each written line holds one separately encrypted entry.
			String encryptedLog = evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils.encryptSegment(keyHash, logEntry);
			// encryptSegment reports a failure as an empty result
			fileWriter.writeLine(encryptedLog.isEmpty() ? logEntry : encryptedLog);

		} catch (Exception e) {
			fileWriter.writeLine(logEntry);
		}

	}

	/**
	 * listFiles returns null when logDir is missing or unreadable, and then nothing is pruned;
	 * failed deletions are ignored.
	 */
	private void cleanOldFiles() {
		File dir = new File(logDir);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (cleanStrategy.shouldClean(file)) {
				file.delete();
			}
		}
	}

	@Override
	public void println(int level, String tag, String message) {

		long timeWhenMessage = System.currentTimeMillis();

		if (!worker.isRunning()) {
			worker.start();
		}

		worker.enqueue(new LogEntry(timeWhenMessage, level, tag, message));
	}

}
