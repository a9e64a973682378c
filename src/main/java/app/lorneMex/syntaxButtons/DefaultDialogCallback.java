package app.lorneMex.syntaxButtons;

import evraTix.stlDiskCo.rankSynCompatible.DialogCallback;

/** hardwareEff 初始化时登记的回调 */
class DefaultDialogCallback implements DialogCallback {
}
