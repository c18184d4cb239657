package levelthree;

import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity;

/**
 * Contract for filling a LevelThreeActivity's injected fields.
 */
public interface LevelThreeComponent {
    void injectActivity(LevelThreeActivity levelThreeActivity);
}
