/*
 * Abstract type combining Hilt's view-with-fragment component and generated-component markers.
 */
package app.di;

public abstract class BaseDialog implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
