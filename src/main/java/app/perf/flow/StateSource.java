/*
 * Read side of the state stream, exposing it as an EventStream for collectors.
 */
package app.perf.flow;

import app.stream.EventStream;

public interface StateSource {

    EventStream getState();
}
