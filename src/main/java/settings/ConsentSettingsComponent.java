package settings;

import de.belvevel.lib.presentation.settings.ConsentSettingsActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the privacy and
 * notification settings screen.
 */
public interface ConsentSettingsComponent {
  void injectActivity(ConsentSettingsActivity activity);
}
