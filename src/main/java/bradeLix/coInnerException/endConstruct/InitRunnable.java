/*
 * First startup step, run in a fixed order. loadNativeLibrary comes first, ahead of the other
 * calls. Then the EGL config, UI handler, engine helper, edit-box bridge and video host are
 * created, with the last two built on contentContainer. This runnable keeps no reference to the
 * VideoViewHost it creates.
 */
package bradeLix.coInnerException.endConstruct;

/** 启动的第一步：加载引擎库，取 EGL 配置，建主线程消息处理，初始化引擎助手、输入框与视频 */
class InitRunnable implements Runnable {
    final backgroundMacr activity;

    InitRunnable(backgroundMacr activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadNativeLibrary();
        activity.eglConfig = backgroundMacr.declarationAssociatedGeneric();
        activity.uiHandler = new UiHandler(activity);
        arrowProPseu.commInstantiatedParallel(activity);
        activity.viewBridge = new coDiFla(activity.contentContainer);
        new VideoViewHost(activity, activity.contentContainer);
    }
}
