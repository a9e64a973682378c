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
    String directory;
    FileNameGenerator namer;
    BackupStrategy2 cache;
    CleanStrategy sizer;
    Flattener2 listener;
    String basePath;
    
    public LogSinkBuilder(String basePath) {
        this.basePath = basePath;
    }
    
    public LogSinkBuilder setNamer(FileNameGenerator namer) {
        this.namer = namer;
        return this;
    }
    
    public LogSinkBuilder setDirectory(String directory) {
        this.directory = directory;
        return this;
    }
    
    public LogSinkBuilder setCache(BackupStrategy cache) {
        this.cache = (BackupStrategy2) (cache instanceof BackupStrategy2 ? 
                cache : new BackupStrategyWrapper(cache));
        BackupUtil.verifyBackupStrategy(this.cache);
        return this;
    }
    
    public LogSinkBuilder setSizer(CleanStrategy sizer) {
        this.sizer = sizer;
        return this;
    }
    
    /**
     * 设置旧版本兼容的监听器（已废弃）
     * 内部包装为Flattener2接口
     * 
     * @param legacyListener 旧版本监听器
     * @return Builder实例
     */
    @Deprecated
    public LogSinkBuilder setLegacyListener(Flattener legacyListener) {
        return setListener(new TextFormatAdapter(this, legacyListener));
    }
    
    /**
     * 设置监听器
     * 
     * @param listener 监听器实例
     * @return Builder实例
     */
    public LogSinkBuilder setListener(Flattener2 listener) {
        this.listener = listener;
        return this;
    }
    
    public FileLogger build() {
        applyDefaults();
        return new FileLogger(this);
    }
    
    /**
     * 应用默认配置值
     */
    private void applyDefaults() {
        if (namer == null)
            namer = DefaultsFactory.createFileNameGenerator();
        if (cache == null)
            cache = DefaultsFactory.createBackupStrategy();
        if (sizer == null)
            sizer = DefaultsFactory.createCleanStrategy();
        if (listener == null)
            listener = DefaultsFactory.createFlattener2();
    }
}
