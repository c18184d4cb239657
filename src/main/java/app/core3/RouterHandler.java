package app.core3;

import app.contracts.Environment2;

/**
 * The backend environment the app talks to: its base URL, its name and the app key for it.
 */
public interface RouterHandler {

    String getBaseUrl();

    Environment2 getEnvironment();

    void setEnvironment(Environment2 env);

    Environment2 getDefaultEnvironment();

    String getAppKey();

    /** Empty for the default environment, else " (NAME)" for the version line in the settings. */
    default String getEnvironmentSuffix() {
        return getEnvironment() == getDefaultEnvironment() ? "" : " (" + getEnvironment().name() + ")";
    }
}
