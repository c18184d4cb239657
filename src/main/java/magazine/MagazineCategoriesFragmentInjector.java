package magazine;

import de.belvevel.lib.feature.magazine.presentation.categories.MagazineCategoriesFragment;

/**
 * The fragment component is cast to this type to fill the magazine categories fragment's fields.
 */
public interface MagazineCategoriesFragmentInjector {
  void injectMagazineCategoriesFragment(MagazineCategoriesFragment fragment);
}
