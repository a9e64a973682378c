package bradeLix.coInnerException.endConstruct;

class MacroInvokeTask implements Runnable {
    final ActivityHost2 target;

    MacroInvokeTask(ActivityHost2 host) {
        this.target = host;
    }

    public void run() {
        infrastructureLinker.macrInvoke(0);
        arrowProPseu.setVisibleState(true);
    }
}
