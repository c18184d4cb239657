/*
 * Sealed base for error descriptions whose subclasses supply code, message and detail.
 * toErrorMetadata copies these together with a stack trace formatted by StackTraceAnalyzer.
 */
package com.garsatia.core.repository

import com.garsatia.core.model.ErrorMetadata
import com.garsatia.core.util.stackTraceAnalysis.StackTraceAnalyzer

sealed class ErrorMetadataSource(
    private val code: Int,
    private val message: String,
    private val detail: String
) {
    companion object

    fun toErrorMetadata() = ErrorMetadata(
        code = code,
        message = message,
        description = detail,
        originalErrorStackTrace = StackTraceAnalyzer.formatStackTrace("garsatia")
    )
}
