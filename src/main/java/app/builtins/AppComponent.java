/*
 * Marker type that extends J_2 and declares no members of its own.
 */
package app.builtins;

import ge.J_2;

public interface AppComponent extends J_2 {
}
