package home;

import de.belvevel.lib.presentation.home.tabs.nativehome.HomeTabBottomView;

/**
 * The object returned by generatedComponent() is cast to this type to inject the home tab's bottom
 * card view.
 */
public interface HomeTabBottomViewInjector {
  void injectHomeTabBottomView(HomeTabBottomView view);
}
