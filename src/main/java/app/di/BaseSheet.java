/*
 * Abstract type that gathers Hilt's context-fix, activity-retained and service builder entry
 * points, ApplicationInjector, and the app's dependency and receiver injectors under one generated
 * component type.
 */
package app.di;

public abstract class BaseSheet implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector, AppDependencies.AppDependenciesEntryPoint, SessionDependencies.SessionDependenciesEntryPoint,
        de.belvevel.lib.util.PushNotificationStateChangeReceiver_GeneratedInjector {
}
