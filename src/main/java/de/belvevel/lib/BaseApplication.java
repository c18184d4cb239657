package de.belvevel.lib;

import android.app.Application;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.di.AppDependencies;
import app.di.SessionDependencies;
import app.url.AppUrlBuilder;

/**
 * The application's base: at launch it starts, through the DI entry points, what the app needs
 * before the first screen (context config of the current country, from the environment picker's
 * backend when one is set; config refresh on return to the foreground, session cookie, WAF token,
 * fingerprint SDK and its device id; the push SDK; the notification channels that pushes are posted to).
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppDependencies app = new AppDependencies(this);
        SessionDependencies session = new SessionDependencies(this);
        session.getCountryData().setCountryCode(app.getPrivacy().getCustomUrl());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(app.getConfig());
        session.getCookieUtils().start();
        session.getWafTokens().initWaf();
        session.getSession().addDeviceIdInterceptor();
        session.getSession().initGarsatia(getString(de.belvevel.R.string.garsatia_api_key));
        app.getCookies().start2(de.belvevel.lib.ui.DeepLinkingActivity.class, de.belvevel.R.drawable.icon_statusbar, de.belvevel.R.color.app_primary_medium);
        AppUrlBuilder.setUrlManager(session.getCurrentCountry());
        app.getSettings().createDefaultChannels();
    }
}
