/*
 * Strategy answering a yes/no query for a context, a permission name and a target string.
 */
package app.perf.callbacks;

import android.content.Context;

public interface PermissionChecker {
    boolean check(Context context, String permission, String target);
}
