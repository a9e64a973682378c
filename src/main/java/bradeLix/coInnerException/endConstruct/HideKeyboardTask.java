package bradeLix.coInnerException.endConstruct;

class HideKeyboardTask implements Runnable {
    final int timerId;

    HideKeyboardTask(int timerId) {
        this.timerId = timerId;
    }

    @Override
    public void run() {
        coDiFla.hideKeyboard(this.timerId);
    }
}
