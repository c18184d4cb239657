/*
 * Turns a RetrofitClient into the FingerprintApi endpoint by handing the interface class to
 * create.
 */
package com.garsatia.core.di.modules

import com.garsatia.core.repository.remote.FingerprintApi
import com.garsatia.core.util.retrofit.RetrofitClient

/** The SDK's endpoints. */
class RemoteModule {
    fun provideFingerprintApi(retrofit: RetrofitClient): FingerprintApi = retrofit.create(FingerprintApi::class.java)
}
