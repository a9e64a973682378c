/*
 * Static bridge that holds native entry points, with post methods that wrap their arguments in
 * tasks handed to arrowProPseu.runOnMainBackend. It also keeps a shared static list of Runnables
 * that callers can add, remove and run together.
 */
package bradeLix.coInnerException.endConstruct;

import java.util.ArrayList;

public class ideComIt {
    private static ArrayList<Runnable> callbacks;
    static native void macroFlagSer(String macroId, int accId, int flag, float value, boolean enable);

    static native void modRecoStandard(String id, int delay);

    static native void queueScheme(String moveMode, int param);

    static native void oveSubtype(String oveMode, int param, int cardType, boolean readCard, float enable, boolean oveInitPrefs);

    /**
     * The list is created on first add. Duplicates are kept, so a callback added twice runs twice.
     */
    public static void addCallback(Runnable callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<Runnable>();
        }
        callbacks.add(callback);
    }

    public static void postMacroFlagSer(String macroId, int accId, int flag, boolean button, float value, boolean enable) {
        arrowProPseu.runOnMainBackend(new MacroFlagTask(macroId, accId, flag, button, value, enable));
    }

    public static void postModRecoStandard(String id, int delay) {
        arrowProPseu.runOnMainBackend(new ModRecoTask(id, delay));
    }

    public static void postQueueScheme(String moveMode, int param) {
        arrowProPseu.runOnMainBackend(new QueueSchemeTask(moveMode, param));
    }

    public static void postOveSubtype(String oveMode, int param, int result, float cardType, boolean readCard) {
        arrowProPseu.runOnMainBackend(new OveSubtypeTask(oveMode, param, result, cardType, readCard));
    }

    /**
     * The size is read once before the loop, so callbacks added during a pass wait until the next
     * call. The callbacks run in the order they were added.
     */
    public static void runCallbacks() {
        if (callbacks != null) {
            int count = callbacks.size();
            for (int i = 0; i < count; i++) {
                callbacks.get(i).run();
            }
        }
    }

    /**
     * Removes only the first equal entry; if no callback was ever added, this does nothing.
     */
    public static void removeCallback(Runnable callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }
}
