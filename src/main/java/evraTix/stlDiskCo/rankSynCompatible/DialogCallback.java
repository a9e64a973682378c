package evraTix.stlDiskCo.rankSynCompatible;

/** 交给 AppEnvironment.setDialogCallback 登记的回调（成员由其实现决定） */
public interface DialogCallback {
}
