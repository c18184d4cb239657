package app.belvavex;

/**
 * The object returned by generatedComponent() is cast to this type to inject {@link BelvaVexTabFragment}.
 */
public interface BelvaVexTabFragmentInjector {
  void injectBelvaVexTabFragment(BelvaVexTabFragment fragment);
}
