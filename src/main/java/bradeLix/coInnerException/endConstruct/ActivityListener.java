/*
 * Contract for an object that can be reset and that reports whether it is currently active.
 */
package bradeLix.coInnerException.endConstruct;

public interface ActivityListener {
   void reset();

   boolean isActive();
}
