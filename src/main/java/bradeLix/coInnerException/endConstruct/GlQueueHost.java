/*
 * Two-method contract: maintainText takes a title and a text, and post takes a task.
 */
package bradeLix.coInnerException.endConstruct;

/** 引擎宿主：显示文本对话框，把任务派发到 GL 线程 */
public interface GlQueueHost {
    void maintainText(String title, String text);

    void post(Runnable r);
}
