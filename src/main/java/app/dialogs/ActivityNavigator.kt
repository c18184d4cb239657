package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object ActivityNavigator {
    /**
     * Launches an Activity with the [Intent.FLAG_ACTIVITY_CLEAR_TOP] flag.
     *
     * If the Activity being launched is already in the back stack, the Activities above it are
     * cleared and it is brought to the forefront.
     *
     * Usage example:
     * ```
     * // Launch MainActivity and clear the Activities above it
     * ActivityNavigator.startActivityClearTop(context, MainActivity::class.java)
     * ```
     * **Notes:**
     * - This will clear all the Activities above the new Activity in the back stack.
     * - If the Activity being launched is already in the stack, it will be brought to the front.
     *
     * @param context The [Context] from which the activity is started,
     * typically an [Activity].
     * @param activityClass The [Class] of the Activity to be launched.
     */
    @JvmStatic
    fun startActivityClearTop(context: Context, activityClass: Class<*>) {
        // The intent carries only CLEAR_TOP and no FLAG_ACTIVITY_NEW_TASK, so the platform expects
        // the context to be an Activity. Starting from an application or service context without
        // NEW_TASK is rejected.
        val intent =
            Intent(context, activityClass).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        context.startActivity(intent)
    }

    /**
     * Dynamically starts the Activity specified by the fully qualified class name, clearing the
     * task stack above it.
     *
     * This method is useful for cases where the Activity class is determined at runtime by its
     * string name, rather than being referenced directly by its class. It ensures that the
     * specified Activity is brought to the front and any other Activities above it in the task
     * stack are cleared.
     *
     * Validations:
     * - Ensures that the class exists.
     * - Ensures that the class is a subclass of [Activity].
     *
     * Failures are only printed, not rethrown.
     *
     * Usage example:
     * ```
     * ActivityNavigator.startActivityByName(context, "com.example.MainActivity")
     * ```
     *
     * @param context The [Context] from which the activity is started,
     * typically an [Activity].
     * @param classNamePath The fully qualified class name of the Activity to be started
     * (e.g., "com.example.MainActivity").
     */
    @JvmStatic
    fun startActivityByName(context: Context, classNamePath: String) {
        try {
            // Class.forName resolves the name through the caller's class loader and runs the
            // class's static initializer. A name that doesn't resolve throws
            // ClassNotFoundException, which is caught below.
            val clazz = Class.forName(classNamePath)

            // Validate if the class is a subclass of Activity
            if (!Activity::class.java.isAssignableFrom(clazz)) {
                // This is thrown only to reach the generic catch below. A class that isn't an
                // Activity is logged and never launched.
                throw IllegalArgumentException("Class is not a valid Activity")
            }

            // Start Activity using clear top flag
            startActivityClearTop(context, clazz)
        } catch (e: ClassNotFoundException) {
            // The class was not found. The stack trace is printed, nothing is launched, and the
            // caller gets no signal.
            e.printStackTrace()
        } catch (e: Exception) {
            // This covers the Activity check above and any failure from startActivity, such as
            // ActivityNotFoundException when the class is not declared in the manifest. Nothing
            // propagates to the caller.
            e.printStackTrace()
        }
    }

    /**
     * Replaces the current fragment in the specified container with a new fragment.
     *
     * This method is a shorthand for starting a fragment transaction, putting the fragment
     * into the container and committing the transaction in a single call.
     *
     * Usage example:
     * ```
     * // Replace the current fragment in the container with id `R.id.container`
     * ActivityNavigator.replaceFragment(
     *     fragmentManager = supportFragmentManager,
     *     fragment = MyFragment(),
     *     containerId = R.id.container
     * )
     * ```
     *
     * **Considerations:**
     * - Ensure that the `containerId` is a valid ViewGroup where the Fragment can be displayed.
     * - The transaction is not added to the back stack.
     *
     * @param fragmentManager The [FragmentManager] used to manage the fragments.
     * @param fragment The new [Fragment] to be displayed in the container.
     * @param containerId The ID of the container (usually a [ViewGroup]) in which the fragment
     * should be placed.
     */
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    /**
     * Checks if an [Activity] is alive and not in the process of being finished or destroyed.
     *
     * This method checks if the specified [Activity] is in a valid state by verifying that:
     * - The activity is not `null`.
     * - The activity is not in the process of `finishing`.
     * - The activity has not been `destroyed`.
     *
     * Usage example:
     * ```
     * val isActivityValid = ActivityNavigator.isActivityAlive(activity)
     * if (isActivityValid) {
     *     // Perform operations that require an active activity
     * }
     * ```
     *
     * @param activity The [Activity] to check the status of.
     * @return `true` if the activity is alive and in a valid state, `false` otherwise.
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        // Short-circuits on null, so isFinishing and isDestroyed are read only on a non-null
        // Activity.
        return activity != null &&
            !activity.isFinishing &&
            !activity.isDestroyed
    }
}
