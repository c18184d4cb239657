package app.firebase.tracing;

import T6.d_2;
import T6.i_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements i_2 {

   /**
    * Pushes the name before creating and pops it in finally, so the trace stack stays balanced
    * even when the factory throws.
    */
   private static Object traceCreate(String componentName, T6.c_2 component, d_2 componentContainer) {
      try {
         ComponentTrace.push(componentName);
         return component.h().a(componentContainer);
      } finally {
         ComponentTrace.pop();
      }
   }

   @Override
   public List a(ComponentRegistrar componentRegistrar) {
      List newComponents = new ArrayList<>();
      for (T6.c_2 oldComponent : (List<T6.c_2>) componentRegistrar.getComponents()) {
         T6.c_2 newComponent = oldComponent;
         String componentName = oldComponent.i();
         // Components without a name are kept unchanged, and the output list keeps the registrar's
         // order.
         if (componentName != null) {
            // Named components get a factory that is traced under their name
            newComponent = oldComponent.t(componentContainer -> traceCreate(componentName, oldComponent, componentContainer));
         }
         newComponents.add(newComponent);
      }
      return newComponents;
   }
}
