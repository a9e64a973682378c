package evraTix.stlDiskCo.rankSynCompatible;

/** 交给 AppEnvironment.addCallback 登记的回调（成员由其实现决定） */
public interface PairCallback {
}
