package viewinjectors;

import de.belvevel.lib.feature.pdp.ui.presentation.details.DetailTabView;

/**
 * The object returned by generatedComponent() is cast to this type to inject the details tab's view.
 */
public interface DetailTabViewComponent {
  void injectDetailTabView(DetailTabView view);
}
