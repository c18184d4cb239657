/*
 * Writes an object into an app-private file with Java serialization, without blocking the caller.
 * execute starts a coroutine on the IO dispatcher in a new MainScope and returns at once, and
 * executeWrite does the synchronous work. Failures are caught and logged through SMLog under the
 * SM_SDK tag, so callers never learn whether the write succeeded.
 */
package com.melvarel.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutput
import java.io.ObjectOutputStream

internal class FileWriter {
    fun execute(context: Context, fileName: String, content: Any) {
        val coroutineExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                SMLog.e("SM_SDK", "Error writing the file '$fileName'", exception)
            }

        MainScope()
            .launch(getDispatcher() + coroutineExceptionHandler) {
                try {
                    executeWrite(context, fileName, content)
                } catch (e: Exception) {
                    SMLog.e("SM_SDK", "Error writing the file '$fileName'", e)
                }
            }
    }

    @Throws(IOException::class)
    fun executeWrite(context: Context, fileName: String, content: Any) {
        val outputStream: FileOutputStream
        val objectOutput: ObjectOutput

        // MODE_PRIVATE truncates and replaces an existing file of the same name.
        outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        try {
            objectOutput = getObjectOutput(outputStream)
            try {
                // The content's whole object graph must be serializable, or writeObject throws
                // NotSerializableException, which is an IOException.
                objectOutput.writeObject(content)
            } finally {
                // The object stream is closed first so its buffered bytes are flushed before the
                // file stream is closed.
                objectOutput.close()
            }
        } finally {
            outputStream.close()
        }
    }

    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Throws(IOException::class)
    fun getObjectOutput(outputStream: FileOutputStream?): ObjectOutput = ObjectOutputStream(outputStream)

    fun getSMManager(): SMManager = SMManager.getInstance()
}
