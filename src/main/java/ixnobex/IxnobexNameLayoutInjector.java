package ixnobex;

import app.contextapi.ConfigStore;
import de.belvevel.lib.presentation.common.ixnobex.IxnobexNameLayout;

/**
 * Sets the injected fields of an IxnobexNameLayout; called by the view component.
 */
public final class IxnobexNameLayoutInjector {
  private IxnobexNameLayoutInjector() {
  }

  public static void injectLogoLoader(IxnobexNameLayout instance, IxnobexLogoLoader logoLoader) {
    instance.logoLoader = logoLoader;
  }

  public static void injectConfig(IxnobexNameLayout instance, ConfigStore config) {
    instance.config = config;
  }
}
