/*
 * Static setters that serve as the Dagger MembersInjector base for CampaignManagerFragment. Each
 * setter takes the fragment and one dependency and assigns it to a single field, with no null
 * check. Match them by parameter type rather than by name: NavigationIntents goes to
 * appIntentHelper, ConfigStore to contextConfigData, and CountryManager to countryManager.
 * DeepLinkLauncher goes to deepLinkingActivityHelper, RouterHandler to environmentHelper,
 * SessionClientProvider to httpClientHelper, and DataSourceFactory to sidCookieUtil.
 */
package app.injection;

import app.contextapi.ConfigStore;

import app.contracts.DataSourceFactory;

import app.locale.CountryManager;

import app.deeplink.DeepLinkLauncher;

import app.core3.NavigationIntents;
import app.core3.RouterHandler;

import app.auth.SessionClientProvider;

import dagger.MembersInjector;

import de.belvevel.lib.presentation.campaign.CampaignManagerFragment;

public abstract class CampaignInjectorBase implements MembersInjector<CampaignManagerFragment> {

    public static void injectSessionHandler(CampaignManagerFragment campaignManagerFragment, NavigationIntents navigationIntents) {
        // Calling a setter again overwrites the earlier value, and a null argument leaves the
        // field null.
        campaignManagerFragment.appIntentHelper = navigationIntents;
    }

    public static void injectSearchHelper(CampaignManagerFragment campaignManagerFragment, ConfigStore configStore) {
        campaignManagerFragment.contextConfigData = configStore;
    }

    public static void injectPriceFormatter(CampaignManagerFragment campaignManagerFragment, CountryManager countryManager) {
        campaignManagerFragment.countryManager = countryManager;
    }

    public static void injectNetworkState(CampaignManagerFragment campaignManagerFragment, DeepLinkLauncher deepLinkLauncher) {
        campaignManagerFragment.deepLinkingActivityHelper = deepLinkLauncher;
    }

    public static void injectRouter(CampaignManagerFragment campaignManagerFragment, RouterHandler routerHandler) {
        campaignManagerFragment.environmentHelper = routerHandler;
    }

    public static void injectImageLoader(CampaignManagerFragment campaignManagerFragment, SessionClientProvider sessionClientProvider) {
        campaignManagerFragment.httpClientHelper = sessionClientProvider;
    }

    public static void injectStringProvider(CampaignManagerFragment campaignManagerFragment, DataSourceFactory dataSourceFactory) {
        // The DataSourceFactory stored here exposes a scope StateFlow and a suspending resolve
        // call keyed by provider key.
        campaignManagerFragment.sidCookieUtil = dataSourceFactory;
    }
}
