package com.garsatia.core.repository

import android.content.Context
import androidx.work.WorkerParameters

/** Sends again a fingerprint request that failed (see [GarsatiaWorker]). */
internal class GarsatiaFingerprintWorker(context: Context, params: WorkerParameters) : GarsatiaWorker(context, params)
