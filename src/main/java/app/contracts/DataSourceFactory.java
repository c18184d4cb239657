package app.contracts;

import if_.O_2;

/**
 * resolve looks up by provider key in the suspended-call form with a continuation.
 */
public interface DataSourceFactory {


    public O_2 getScope();


    public Object resolve(String providerKey, Id.b_2 continuation);
}
