/*
 * Extends InputNode with key-down and key-up handlers that each return a boolean.
 */
package app.perf.input;

import app.node.InputNode;

import android.view.KeyEvent;

public interface KeyEventHandler extends InputNode {
    boolean onKeyDown(KeyEvent event);
    boolean onKeyUp(KeyEvent event);
}
