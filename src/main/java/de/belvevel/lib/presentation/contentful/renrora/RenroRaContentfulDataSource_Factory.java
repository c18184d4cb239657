/*
 * Supplies RenroRaContentfulDataSource instances for dependency injection: get pulls a CDAClient
 * and a query resolver from the two stored providers and passes them to newInstance.
 */
package de.belvevel.lib.presentation.contentful.renrora;

import com.contentful.java.cda.CDAClient;

import de.belvevel.lib.presentation.contentful.renrora.resolver.RenroRaContentfulQueryResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new RenroRaContentfulDataSource on every get(). Nothing is cached here, so
 * any sharing must come from the providers.
 */
public final class RenroRaContentfulDataSource_Factory implements Factory {
    private final Provider cdaClientProvider;
    private final Provider queryResolverProvider;

    public RenroRaContentfulDataSource_Factory(Provider cdaClientProvider, Provider queryResolverProvider) {
        this.cdaClientProvider = cdaClientProvider;
        this.queryResolverProvider = queryResolverProvider;
    }

    /**
     * Adapts javax.inject providers to the Dagger Provider type through
     * Providers.asDaggerProvider, so both create overloads end in the same constructor.
     */
    public static RenroRaContentfulDataSource_Factory create(javax.inject.Provider cdaClientProvider, javax.inject.Provider queryResolverProvider) {
        return new RenroRaContentfulDataSource_Factory(Providers.asDaggerProvider(cdaClientProvider), Providers.asDaggerProvider(queryResolverProvider));
    }

    /**
     * Static, so callers that already hold both objects can build the data source without a
     * factory or providers.
     */
    public static RenroRaContentfulDataSource newInstance(CDAClient cdaClient, RenroRaContentfulQueryResolver queryResolver) {
        return new RenroRaContentfulDataSource(cdaClient, queryResolver);
    }

    public static RenroRaContentfulDataSource_Factory create(Provider cdaClient, Provider queryResolver) {
        return new RenroRaContentfulDataSource_Factory(cdaClient, queryResolver);
    }

    @Override
    public RenroRaContentfulDataSource get() {
        // The client provider is read before the resolver provider; the unchecked casts throw
        // ClassCastException if either provider yields another type.
        return newInstance((CDAClient) cdaClientProvider.get(), (RenroRaContentfulQueryResolver) queryResolverProvider.get());
    }
}
