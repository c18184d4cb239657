/*
 * Reads a Java-serialized object from a file in the app's private storage on the IO dispatcher and
 * hands it to a GlobalCallback on the main thread. execute wraps executeRead and turns read
 * failures into a null result.
 */
package com.melvarel.sdk

import android.content.Context
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class FileReader {
    fun getDispatcher(): CoroutineDispatcher {
        return IO
    }

    @Throws(IOException::class)
    fun getObjectInput(fileInputStream: FileInputStream?): ObjectInput {
        return ObjectInputStream(fileInputStream)
    }

    fun execute(context: Context, fileName: String, callback: GlobalCallback?) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error reading the file '$fileName'", exception)
        }
        // The callback receives null when the file is missing or empty, or when reading it fails
        // with an Exception or OutOfMemoryError.
        MainScope().launch(exceptionHandler) {
            val deferred = async(getDispatcher()) {
                executeRead(context, fileName)
            }
            var result: Any? = null
            try {
                result = deferred.await()
            } catch (e: OutOfMemoryError) {
                SMLog.e("SM_SDK", "File too big", e)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the file '$fileName'", e)
            }
            callback?.onAfterProcess(result)
        }
    }

    fun executeRead(context: Context, fileName: String?): Any? {
        var result: Any? = null
        val file = context.getFileStreamPath(fileName)
        // A missing or zero-length file returns null without opening a stream, which avoids the
        // EOFException that ObjectInputStream raises on an empty stream.
        if (file != null && file.exists() && file.length() > 0) {
            val fileInputStream = context.openFileInput(fileName)
            fileInputStream.use {
                val objectInput = getObjectInput(fileInputStream)
                try {
                    result = objectInput.readObject()
                } finally {
                    // The object stream is closed here and the file stream again by use, so both
                    // are released even if readObject throws.
                    objectInput.close()
                }
            }
        }
        return result
    }

    fun getSMManager(): SMManager {
        return SMManager.getInstance()
    }
}
