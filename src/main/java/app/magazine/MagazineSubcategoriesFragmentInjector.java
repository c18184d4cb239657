package app.magazine;

import de.belvevel.lib.feature.magazine.presentation.subcategories.MagazineSubcategoriesFragment;

/**
 * The fragment component is cast to this type to fill the magazine subcategories fragment's fields.
 */
public interface MagazineSubcategoriesFragmentInjector {
  void injectMagazineSubcategoriesFragment(MagazineSubcategoriesFragment fragment);
}
