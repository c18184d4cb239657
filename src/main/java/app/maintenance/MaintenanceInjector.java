package app.maintenance;

import de.belvevel.lib.presentation.maintenance.MaintenanceActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the maintenance activity.
 */
public interface MaintenanceInjector {
  void injectMaintenanceActivity(MaintenanceActivity activity);
}
