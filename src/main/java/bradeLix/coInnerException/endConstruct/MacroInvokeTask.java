package bradeLix.coInnerException.endConstruct;

class MacroInvokeTask implements Runnable {
    final AudioFocusListener target;

    MacroInvokeTask(AudioFocusListener host) {
        this.target = host;
    }

    public void run() {
        infrastructureLinker.macrInvoke(0);
        arrowProPseu.setVisibleState(true);
    }
}
