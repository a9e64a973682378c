package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

public interface Callback {

    void invoke();

}
