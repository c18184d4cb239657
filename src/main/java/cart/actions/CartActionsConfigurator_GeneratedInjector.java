/*
 * Declares the method BaseBottomSheetFragment calls on generatedComponent() to fill
 * CartActionsConfigurator's fields.
 */
package cart.actions;

public interface CartActionsConfigurator_GeneratedInjector {
  void injectCartActionsConfigurator(CartActionsConfigurator cartActionsConfigurator);
}
