package bradeLix.coInnerException.endConstruct;

/** 引擎上下文的释放 */
class ResourceContextCleaner {

    /** Activity 销毁时放开 ResourceContext 保存的上下文 */
    static void release() {
        ResourceContext.context = null;
    }
}
