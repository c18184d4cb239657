package app.base;

import de.belvevel.lib.presentation.petprofile.petdetail.PetDetailFragment;

/**
 * The object returned by generatedComponent() is cast to this type to inject the pet detail screen.
 */
public interface PetDetailFragmentInjector {
  void injectPetDetailFragment(PetDetailFragment fragment);
}
