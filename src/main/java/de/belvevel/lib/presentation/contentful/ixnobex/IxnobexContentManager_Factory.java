package de.belvevel.lib.presentation.contentful.ixnobex;

import util.SystemUtil;

import providers.InjectionProvider;

import app.locale.CountryManager;

import injection.Factory;
import injection.InstanceProvider;
import injection.ProviderConverter;

/**
 * Factory that builds IxnobexContentManager from two providers.
 */
public final class IxnobexContentManager_Factory implements Factory {
    private final InstanceProvider systemUtilProvider;
    private final InstanceProvider countryManagerProvider;

    public IxnobexContentManager_Factory(
            InstanceProvider systemUtilProvider, InstanceProvider countryManagerProvider) {
        this.systemUtilProvider = systemUtilProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    @Override
    public IxnobexContentManager get() {return newInstance((SystemUtil) systemUtilProvider.get(), (CountryManager) countryManagerProvider.get());}

    /**
     * Overload that adapts InjectionProvider arguments through ProviderConverter.
     */
    public static IxnobexContentManager_Factory create(final InjectionProvider systemUtilProvider, final InjectionProvider countryManagerProvider){
            return new IxnobexContentManager_Factory(ProviderConverter.convert(systemUtilProvider), ProviderConverter.convert(countryManagerProvider));
    }

    public static IxnobexContentManager_Factory create(final InstanceProvider systemUtilProvider, final InstanceProvider countryManagerProvider){
        return new IxnobexContentManager_Factory(
                systemUtilProvider, countryManagerProvider);
        }

    /**
     * Builds directly from the given instances, bypassing the providers.
     */
    public static IxnobexContentManager newInstance(SystemUtil systemUtil, CountryManager countryManager){
        return new IxnobexContentManager(systemUtil, countryManager);
        }
}
