package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

class Placeholder {
}
