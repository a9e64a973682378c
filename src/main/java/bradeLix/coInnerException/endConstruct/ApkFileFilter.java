/*
 * File-name filter that accepts names ending in .apk. The check is case-sensitive, so a name
 * ending in .APK is rejected.
 */
package bradeLix.coInnerException.endConstruct;

import java.io.File;
import java.io.FilenameFilter;

/** 只接受安装包文件 */
class ApkFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".apk");
    }
}
