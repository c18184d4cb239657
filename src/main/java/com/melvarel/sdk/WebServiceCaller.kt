/*
 * Runs one web-service request without blocking the caller. A coroutine in a new MainScope runs
 * WebServiceSyncCaller.call on the IO dispatcher with the application context and waits for it. It
 * then passes the result and the callback to handle on the main dispatcher. An exception from
 * either step is logged through SMLog, and if call fails, handle is never reached.
 */
package com.melvarel.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class WebServiceCaller {
  fun execute(
      endPoint: String,
      method: String,
      content: String,
      origin: String,
      params: String,
      deviceId: String,
      context: Context,
      callback: SMCallback
  ) {
    val smCallBack = callback

    val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
          SMLog.e("SM_SDK", "Error executing the request", exception)
        }
    MainScope()
        .launch(coroutineExceptionHandler) {
          // A new sync caller is made for each request, so no caller state is shared between
          // requests.
          val webServiceRequest = getWebServiceSyncCaller()
          try {
            val callReturn =
                async(getDispatcher()) {
                  webServiceRequest.call(
                      endPoint,
                      method,
                      content,
                      origin,
                      params,
                      deviceId,
                      context.applicationContext)
                }
                    .await()

            // Runs on the main dispatcher that MainScope uses, only after the IO result is
            // available.
            webServiceRequest.handle(callReturn, smCallBack)
          } catch (e: Exception) {
            SMLog.e("SM_SDK", "Error managing the result of the request", e)
          }
        }
  }

  fun getDispatcher(): CoroutineDispatcher {
    return Dispatchers.IO
  }

  fun getSMManager(): SMManager {
    return SMManager.getInstance()
  }

  fun getWebServiceSyncCaller(): WebServiceSyncCaller {
    return WebServiceSyncCaller()
  }
}
