package app.petprofile;

/**
 * The object returned by generatedComponent() is cast to this type to inject the pet home tab.
 */
public interface PetHomeFragmentInjector {
  void injectPetHomeFragment(PetHomeFragment fragment);
}
