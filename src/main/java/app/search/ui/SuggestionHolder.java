/*
 * Mutable holder for one suggestion response. It is null until setResponse runs, and then
 * getResponse returns the last value set.
 */
package app.search.ui;

import de.belvevel.lib.api.model.hopps.HoppsSuggestionResponse;

public final class SuggestionHolder {
    private HoppsSuggestionResponse response;

    public final HoppsSuggestionResponse getResponse() {
        return this.response;
    }

    public final void setResponse(HoppsSuggestionResponse hoppsSuggestionResponse) {
        this.response = hoppsSuggestionResponse;
    }
}
