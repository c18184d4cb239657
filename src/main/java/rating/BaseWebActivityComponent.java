/*
 * Declares a single method that receives a BaseWebActivity for field injection.
 */
package rating;

import de.belvevel.lib.presentation.base.BaseWebActivity;

public interface BaseWebActivityComponent {
    void injectActivity(BaseWebActivity baseWebActivity);
}
