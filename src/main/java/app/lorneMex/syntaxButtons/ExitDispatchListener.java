/*
 * Exit listener that reports the current activity as destroyed to AnalyticsDispatcher, reading
 * that activity from arrowProPseu at the moment of exit.
 */
package app.lorneMex.syntaxButtons;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.core.ui.ExitListener;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsDispatcher;

/** 应用退出时告知分发器当前页面结束 */
class ExitDispatchListener implements ExitListener {
    @Override
    public void onExit() {
        AnalyticsDispatcher.dispatchActivityDestroyed(arrowProPseu.getActivity());
    }
}
