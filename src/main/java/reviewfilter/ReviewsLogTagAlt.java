package reviewfilter;

/**
 * Same non-final static TAG as ReviewsLogTag, with an identical initial value.
 */
public abstract class ReviewsLogTagAlt {
    public static String TAG = "de.belvevel.lib.presentation.search.reviews.h";
}
