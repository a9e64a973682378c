/*
 * An empty package-private class with no fields or methods.
 */
package bradeLix.coInnerException.endConstruct;

class taClassMutable {
}
