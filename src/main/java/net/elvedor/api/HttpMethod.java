package net.elvedor.api;

// HTTP request methods.
public enum HttpMethod {
    /**
     * Only GET and POST exist, so a switch over this enum needs just these two cases.
     */
    GET,
    POST
}
