package settings;

import de.belvevel.lib.presentation.settings.SettingsActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the settings screen.
 */
public interface SettingsComponent {
  void injectActivity(SettingsActivity activity);
}
