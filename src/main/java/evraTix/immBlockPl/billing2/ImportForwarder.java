/*
 * ImportListener that passes both strings from each onImport call unchanged to
 * hardwareEff.importGuar.
 */
package evraTix.immBlockPl.billing2;

import bradeLix.coInnerException.endConstruct.ImportListener;

import app.lorneMex.syntaxButtons.hardwareEff;

public class ImportForwarder implements ImportListener {
    @Override
    public void onImport(String a, String b){
        hardwareEff.importGuar(a, b);
    }
}
