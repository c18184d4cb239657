package com.garsatia.core.di.modules

import android.app.Application
import com.garsatia.core.repository.DirectSendInformationRepository
import com.garsatia.core.repository.FingerprintSendRepository
import com.garsatia.core.repository.InformationSender
import com.garsatia.core.repository.remote.FingerprintApi

/** The SDK's senders, authorised with its API key; the base URL is already in the endpoint. */
class CoreModule(private val apiKey: String) {
    fun provideRepository(application: Application, baseUrl: String, remoteApi: FingerprintApi): InformationSender =
        FingerprintSendRepository(application, apiKey, remoteApi)

    fun provideStore(application: Application, baseUrl: String, remoteApi: FingerprintApi): InformationSender =
        DirectSendInformationRepository(application, apiKey, remoteApi)
}
