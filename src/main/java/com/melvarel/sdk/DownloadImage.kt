/*
 * Runs a DownloadTask on the IO dispatcher and delivers its result to an AfterDownload delegate on
 * the main thread.
 */
package com.melvarel.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class DownloadImage {
    fun getDispatcher(): CoroutineDispatcher {
        return IO
    }

    fun getDownloadTask(): DownloadTask {
        return DownloadTask()
    }

    fun execute(url: String, delegate: AfterDownload) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error downloading the image", exception)
        }
        // Each call starts a coroutine in its own MainScope, so the delegate runs on the main
        // dispatcher.
        MainScope().launch(exceptionHandler) {
            val deferred = async(getDispatcher()) {
                val task = getDownloadTask()
                task.a(url)
            }
            try {
                // await rethrows a download failure. That failure and any exception thrown by the
                // delegate are both logged here, and the delegate is not called when the download
                // fails.
                val downloadedResult = deferred.await()
                delegate.onAfterDownload(downloadedResult)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the image", e)
            }
        }
    }

    fun getSMManager(): SMManager {
        return SMManager.getInstance()
    }
}
