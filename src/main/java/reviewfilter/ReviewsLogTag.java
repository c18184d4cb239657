/*
 * Holds one public, non-final static String TAG, so any code can reassign it.
 */
package reviewfilter;

public abstract class ReviewsLogTag {
    public static String TAG = "de.belvevel.lib.presentation.search.reviews.h";
}
