// Stand-in for the push-messaging SDK's settings (SMSettings): the service address and keys the app sets, kept as given.
package com.melvarel.sdk;

public class SMSettings {
    public String WebServiceUrl;
    public String ClientId;
    public String PrivateKey;
    public boolean LoadCacheAsynchronously;
    public boolean TaskStackEnabled;

    public boolean isTaskStackEnabled() {
        return TaskStackEnabled;
    }
}
