/*
 * Lets callers hand tasks to the engine thread through post.
 */
package evraTix.stlDiskCo.rankSynCompatible;

/** 把任务派发到引擎（GL）线程 */
public interface RunnableDispatcher {
    void post(Runnable r);
}
