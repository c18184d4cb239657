/*
 * Abstract type merging Hilt's ViewModel component with its view-model factory entry point.
 */
package app.di;

public abstract class BaseFragment implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
