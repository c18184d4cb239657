/*
 * Supplies Android shared preferences, a coroutine scope and the Default and IO dispatchers for
 * injection.
 */
package api.providers

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AppModule {

    fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("BelvevelPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Each call makes a new scope that runs its work on Default, and its SupervisorJob keeps one
     * failed child from cancelling its siblings.
     */
    fun provideCoroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
