/*
 * Gathers the settings for a FileLogger through chained setters that each store one value and
 * return the same builder. Build then fills every strategy still left null with an xlog default
 * and hands the builder itself to the FileLogger constructor, which reads the fields. The base
 * path is fixed at construction, while the key seed gets no default and stays null unless set.
 */
package evraTix.immBlockPl.crypto;

import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.flattener.Flattener2;
import com.elvishew.xlog.internal.DefaultsFactory;
import com.elvishew.xlog.internal.printer.file.backup.BackupStrategyWrapper;
import com.elvishew.xlog.internal.printer.file.backup.BackupUtil;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.BackupStrategy2;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

/**
 * 日志接收器构建器
 * 提供流畅的API来配置和构建FileLogger实例
 */
public class LogSinkBuilder {
    String keySeed;
    FileNameGenerator fileNameGenerator;
    BackupStrategy2 backupStrategy;
    CleanStrategy cleanStrategy;
    Flattener2 flattener;
    String basePath;
    
    public LogSinkBuilder(String basePath) {
        this.basePath = basePath;
    }
    
    public LogSinkBuilder setFileNameGenerator(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
        return this;
    }
    
    public LogSinkBuilder setKeySeed(String keySeed) {
        this.keySeed = keySeed;
        return this;
    }
    
    public LogSinkBuilder setBackupStrategy(BackupStrategy backupStrategy) {
        // A strategy that already implements BackupStrategy2 is kept as is, and an older one is
        // wrapped. The result goes to BackupUtil.verifyBackupStrategy right here, in the setter,
        // not later at build.
        this.backupStrategy = (BackupStrategy2) (backupStrategy instanceof BackupStrategy2 ? 
                backupStrategy : new BackupStrategyWrapper(backupStrategy));
        BackupUtil.verifyBackupStrategy(this.backupStrategy);
        return this;
    }
    
    public LogSinkBuilder setCleanStrategy(CleanStrategy cleanStrategy) {
        this.cleanStrategy = cleanStrategy;
        return this;
    }
    
    /**
     * 设置旧版本兼容的格式化器（已废弃）
     * 内部包装为Flattener2接口
     * 
     * @param legacyFlattener 旧版本格式化器
     * @return Builder实例
     */
    @Deprecated
    public LogSinkBuilder setLegacyFlattener(Flattener legacyFlattener) {
        // The legacy flattener is wrapped in a TextFormatAdapter that also gets this builder, and
        // the wrapper replaces any flattener set earlier.
        return setFlattener(new TextFormatAdapter(this, legacyFlattener));
    }
    
    /**
     * 设置格式化器
     * 
     * @param flattener 格式化器实例
     * @return Builder实例
     */
    public LogSinkBuilder setFlattener(Flattener2 flattener) {
        this.flattener = flattener;
        return this;
    }
    
    public FileLogger build() {
        // Defaults must be filled before the FileLogger constructor reads the fields; a second
        // build call sees the same filled objects.
        applyDefaults();
        return new FileLogger(this);
    }
    
    /**
     * 应用默认配置值
     */
    private void applyDefaults() {
        if (fileNameGenerator == null)
            fileNameGenerator = DefaultsFactory.createFileNameGenerator();
        if (backupStrategy == null)
            backupStrategy = DefaultsFactory.createBackupStrategy();
        if (cleanStrategy == null)
            cleanStrategy = DefaultsFactory.createCleanStrategy();
        if (flattener == null)
            flattener = DefaultsFactory.createFlattener2();
    }
}
