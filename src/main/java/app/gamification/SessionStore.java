/*
 * Contract for reading, setting, clearing and syncing a token, and for merging maps.
 */
package app.gamification;

import java.util.Map;

public interface SessionStore {

    String getToken();

    void clear();

    Map merge(Map its);

    void setToken(String token);

    void sync();
}
