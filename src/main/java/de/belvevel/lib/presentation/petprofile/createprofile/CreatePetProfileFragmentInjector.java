package de.belvevel.lib.presentation.petprofile.createprofile;

/**
 * The object returned by generatedComponent() is cast to this type to inject the create/edit pet profile form.
 */
public interface CreatePetProfileFragmentInjector {
  void injectCreatePetProfileFragment(CreatePetProfileFragment fragment);
}
