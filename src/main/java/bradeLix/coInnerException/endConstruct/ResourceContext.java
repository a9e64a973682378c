/*
 * Keeps the activity given to initialize in a static field, read later as a plain Context.
 */
package bradeLix.coInnerException.endConstruct;

import android.app.Activity;
import android.content.Context;

/** 保存引擎取资源时用的上下文 */
class ResourceContext {
    static Context context;

    static void initialize(Activity activity) {
        context = activity;
    }
}
