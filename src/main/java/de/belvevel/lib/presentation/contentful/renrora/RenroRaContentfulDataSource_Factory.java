package de.belvevel.lib.presentation.contentful.renrora;

import inject.InjectionProvider;

import com.contentful.java.cda.CDAClient;

import de.belvevel.lib.presentation.contentful.renrora.resolver.RenroRaContentfulQueryResolver;

import di.Factory;
import di.InstanceProvider;
import di.ProviderConverter;

/**
 * Builds a new RenroRaContentfulDataSource on every get(). Nothing is cached here, so
 * any sharing must come from the providers.
 */
public final class RenroRaContentfulDataSource_Factory implements Factory {
    private final InstanceProvider cdaClientProvider;
    private final InstanceProvider queryResolverProvider;

    public RenroRaContentfulDataSource_Factory(InstanceProvider cdaClientProvider, InstanceProvider queryResolverProvider) {
        this.cdaClientProvider = cdaClientProvider;
        this.queryResolverProvider = queryResolverProvider;
    }

    /**
     * Takes InjectionProvider arguments and wraps each one with ProviderConverter. The overload
     * below takes InstanceProvider arguments and uses them as they are.
     */
    public static RenroRaContentfulDataSource_Factory create(InjectionProvider cdaClientProvider, InjectionProvider queryResolverProvider) {
        return new RenroRaContentfulDataSource_Factory(ProviderConverter.convert(cdaClientProvider), ProviderConverter.convert(queryResolverProvider));
    }

    public static RenroRaContentfulDataSource newInstance(CDAClient cdaClient, RenroRaContentfulQueryResolver queryResolver) {
        return new RenroRaContentfulDataSource(cdaClient, queryResolver);
    }

    public static RenroRaContentfulDataSource_Factory create(InstanceProvider cdaClient, InstanceProvider queryResolver) {
        return new RenroRaContentfulDataSource_Factory(cdaClient, queryResolver);
    }

    @Override
    public RenroRaContentfulDataSource get() {
        // Throws ClassCastException if either provider yields a value of the wrong type.
        return newInstance((CDAClient) cdaClientProvider.get(), (RenroRaContentfulQueryResolver) queryResolverProvider.get());
    }
}
