package app.contracts;

/**
 * Gives the shop URL the app currently talks to.
 */
public interface UrlBridge {

   String getUrl();
}
