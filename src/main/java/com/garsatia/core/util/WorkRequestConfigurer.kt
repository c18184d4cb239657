package com.garsatia.core.util

import androidx.work.OneTimeWorkRequest

/** Marks every work request of the SDK with one tag, so its pending work can be found and cancelled together. */
object WorkRequestConfigurer {
    const val TAG = "GarsatiaSDK"

    fun configure(builder: OneTimeWorkRequest.Builder): OneTimeWorkRequest.Builder = builder.addTag(TAG)
}

fun OneTimeWorkRequest.Builder.configureWorkRequest(): OneTimeWorkRequest.Builder =
    WorkRequestConfigurer.configure(this)
