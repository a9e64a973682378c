package evraTix.immBlockPl.crypto;

import compat.CacheAdapter;
import compat.CacheValidator;

import storage.Cache;
import storage.FileUploader;

import expiry.ExpiryFilter;

import evraTix.logkit.core.defaults.Defaults;
import evraTix.logkit.core.output.file.naming.FileNamer;
import evraTix.logkit.core.listener.LogListener;
import evraTix.logkit.core.listener.LegacyLogListener;

/**
 * 日志接收器构建器
 * 提供流畅的API来配置和构建FileLogger实例
 */
public class LogSinkBuilder {
    String directory;
    FileNamer namer;
    FileUploader cache;
    ExpiryFilter sizer;
    LogListener listener;
    String basePath;
    
    public LogSinkBuilder(String basePath) {
        this.basePath = basePath;
    }
    
    public LogSinkBuilder setNamer(FileNamer namer) {
        this.namer = namer;
        return this;
    }
    
    public LogSinkBuilder setDirectory(String directory) {
        this.directory = directory;
        return this;
    }
    
    public LogSinkBuilder setCache(Cache cache) {
        this.cache = (FileUploader) (cache instanceof FileUploader ? 
                cache : new CacheAdapter(cache));
        CacheValidator.validate(this.cache);
        return this;
    }
    
    public LogSinkBuilder setSizer(ExpiryFilter sizer) {
        this.sizer = sizer;
        return this;
    }
    
    /**
     * 设置旧版本兼容的监听器（已废弃）
     * 内部包装为LogListener接口
     * 
     * @param legacyListener 旧版本监听器
     * @return Builder实例
     */
    @Deprecated
    public LogSinkBuilder setLegacyListener(LegacyLogListener legacyListener) {
        return setListener(new TextFormatAdapter(this, legacyListener));
    }
    
    /**
     * 设置监听器
     * 
     * @param listener 监听器实例
     * @return Builder实例
     */
    public LogSinkBuilder setListener(LogListener listener) {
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
            namer = Defaults.defaultNamer();
        if (cache == null)
            cache = Defaults.defaultCache();
        if (sizer == null)
            sizer = Defaults.defaultSizer();
        if (listener == null)
            listener = Defaults.defaultListener();
    }
}
