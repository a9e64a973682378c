package bradeLix.coInnerException.endConstruct;

class DatagramSendTask implements Runnable {
    final String text;
    final innerDatagramFull widget;

    DatagramSendTask(innerDatagramFull innerDatagramFull, String string) {
        this.widget = innerDatagramFull;
        this.text = string;
    }

    public void run() {
        innerDatagramFull.optiSuOpaque(this.text);
    }
}
