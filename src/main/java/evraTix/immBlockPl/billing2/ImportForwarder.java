package evraTix.immBlockPl.billing2;

import bradeLix.coInnerException.endConstruct.ImportListener;

import app.bridge.handlers.ImportHandler;

public class ImportForwarder implements ImportListener {
    @Override
    public void onImport(String a, String b){
        ImportHandler.handleImport(a, b);
    }
}
