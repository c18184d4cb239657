/*
 * Rewrites a Firebase registrar's components so that each named component's factory runs inside a
 * FirebaseTrace section labelled with its name. processRegistrar walks getComponents in order and
 * collects the results in a new list. A component with a non-null name is replaced by its
 * withFactory result calling traceCreate; an unnamed component passes through unchanged.
 */
package app.firebase.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TraceComponentRegistrar implements ComponentRegistrarProcessor {

   /**
    * The trace is pushed before the original factory runs and popped in finally, so the trace
    * stack stays balanced even when creation throws.
    */
   private static Object traceCreate(String componentName, Component component, ComponentContainer componentContainer) {
      try {
         FirebaseTrace.pushTrace(componentName);
         return component.getFactory().create(componentContainer);
      } finally {
         FirebaseTrace.popTrace();
      }
   }

   @Override
   public List processRegistrar(ComponentRegistrar componentRegistrar) {
      List newComponents = new ArrayList<>();
      for (Component oldComponent : componentRegistrar.getComponents()) {
         // The variable starts as the original component, so an unnamed one is added as is.
         Component newComponent = oldComponent;
         String componentName = oldComponent.getName();
         if (componentName != null) {
            // Named components get a factory that is traced under their name
            newComponent = oldComponent.withFactory(componentContainer -> traceCreate(componentName, oldComponent, componentContainer));
         }
         newComponents.add(newComponent);
      }
      return newComponents;
   }
}
