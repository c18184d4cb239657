package com.garsatia.core.di.modules

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.garsatia.core.repository.db.AppDatabase

/** The SDK's database, in the app's storage. */
class DatabaseModule {
    fun provideAppDatabase(application: Application): AppDatabase = buildDatabase(application)

    companion object {
        const val NAME = "garsatia_device_ids.db"

        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME).build()
    }
}

/** The SDK's database for callers that hold only a Context. */
class ContextDatabaseModule {
    fun provideDatabase(context: Context): AppDatabase = DatabaseModule.buildDatabase(context)
}
