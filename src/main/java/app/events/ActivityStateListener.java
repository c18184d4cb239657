package app.events;

import android.app.Activity;

/**
 * Receives focus, pause and resume changes, each with the activity that the change applies to.
 */
public interface ActivityStateListener extends AppEventListener {
   /**
    * Called when the focus of the activity changes.
    *
    * @param activity the activity whose focus changed
    * @param hasFocus whether the activity has focus
    */
   void onActivityFocusChanged(Activity activity, boolean hasFocus);

   /**
    * Called when the activity is paused.
    *
    * @param activity the activity being paused
    */
   void onActivityPaused(Activity activity);

   /**
    * Called when the activity is resumed.
    *
    * @param activity the activity being resumed
    */
   void onActivityResumed(Activity activity);
}
