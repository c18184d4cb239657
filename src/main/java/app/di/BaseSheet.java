package app.di;

/**
 * Declares no members; it only gathers the listed interfaces into one type.
 */
public abstract class BaseSheet implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector, D_2.a_2, F_2.a_2,
        app.core3.k_2 {
}
