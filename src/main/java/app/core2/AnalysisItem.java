/*
 * Merges the Named, ItemRequestHandler and ResultCallback interfaces into one type and declares
 * nothing else.
 */
package app.core2;

import app.model.Named;

import app.events.ItemRequestHandler;

import app.events.ResultCallback;

public interface AnalysisItem extends Named, ItemRequestHandler, ResultCallback {
}
