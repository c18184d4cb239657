package ixnobex;

import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

/**
 * The object returned by generatedComponent() is cast to this type to inject the ixnobex name row.
 */
public interface IxnobexComponent {
  void injectIxnobexNameLayout(IxnobexNameLayout ixnobexNameLayout);
}
