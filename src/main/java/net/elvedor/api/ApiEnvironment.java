/*
 * Lists two environments, live and sandbox. Each constant holds a url and a graphQLEndpoint
 * string, which the two getters return unchanged.
 */
package net.elvedor.api;

import org.jetbrains.annotations.NotNull;

public enum ApiEnvironment {
    LIVE("https://api-m.paypal.com", "https://www.paypal.com"),
    SANDBOX("https://api-m.sandbox.paypal.com", "https://www.sandbox.paypal.com");

    @NotNull
    private final String graphQLEndpoint;
    @NotNull
    private final String url;

    /**
     * The first argument is stored as url and the second as graphQLEndpoint.
     */
    ApiEnvironment(String url, String graphQLEndpoint) {
        this.url = url;
        this.graphQLEndpoint = graphQLEndpoint;
    }

    @NotNull
    public final String getGraphQLEndpoint$CorePayments_release() {
        return graphQLEndpoint;
    }

    @NotNull
    public final String getUrl$CorePayments_release() {
        return url;
    }
}
