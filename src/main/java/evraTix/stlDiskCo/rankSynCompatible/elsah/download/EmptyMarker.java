/*
 * Package-private class with no members or behavior of its own.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download;

class EmptyMarker {
}
