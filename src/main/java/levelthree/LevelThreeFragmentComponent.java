package levelthree;

import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeFragment;

/**
 * Contract for filling a LevelThreeFragment's injected fields.
 */
public interface LevelThreeFragmentComponent {
    void injectFragment(LevelThreeFragment levelThreeFragment);
}
