package review;

/**
 * The object returned by generatedComponent() is cast to this type to inject {@link ReviewTabFragment}.
 */
public interface ReviewTabFragmentInjector {
  void injectReviewTabFragment(ReviewTabFragment fragment);
}
