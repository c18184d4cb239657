package profile;

import de.belvevel.lib.presentation.profile.ProfileActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the profile screen.
 */
public interface ProfileActivityComponent {
  void inject(ProfileActivity activity);
}
