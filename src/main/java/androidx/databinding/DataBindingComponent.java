package androidx.databinding;

/**
 * The app's binding component type, which the data binding build step generates into every app.
 * The app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
