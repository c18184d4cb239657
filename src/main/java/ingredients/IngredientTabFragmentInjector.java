package ingredients;

/**
 * The object returned by generatedComponent() is cast to this type to inject {@link IngredientTabFragment}.
 */
public interface IngredientTabFragmentInjector {
  void injectIngredientTabFragment(IngredientTabFragment fragment);
}
