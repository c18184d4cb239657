/*
 * Single-method contract for injecting dependencies into a GamificationWebActivity.
 */
package app.gamification;

import de.belvevel.lib.presentation.gamification.GamificationWebActivity;

public interface GamificationInjector {

    void inject(GamificationWebActivity activity);
}
