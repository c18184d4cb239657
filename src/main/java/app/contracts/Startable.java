/*
 * Contract for objects that are started and stopped through two calls with no arguments.
 */
package app.contracts;

public interface Startable {
   void start();
   void stop();
}
