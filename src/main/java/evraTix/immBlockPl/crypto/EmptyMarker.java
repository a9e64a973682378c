/*
 * Declares an empty package-private class with no fields or methods.
 */
package evraTix.immBlockPl.crypto;

class EmptyMarker {}
