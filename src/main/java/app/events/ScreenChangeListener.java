package app.events;

import consent.NavigationOptions;
import consent.UserConsentPreferences;

/**
 * Called for a requested screen change with both consent preferences and navigation options.
 */
public interface ScreenChangeListener extends AppEventListener {

   /**
    * Called when a screen change has been requested.
    *
    * @param userConsentPreferences the user consent preferences
    * @param navigationOptions the navigation options
    */
   void onNavigate(UserConsentPreferences userConsentPreferences, NavigationOptions navigationOptions);

}
