/*
 * Declares MatchListener, an interface with no methods for classes to implement.
 */
package app.liveline.ui.match;

public interface MatchListener {
}
