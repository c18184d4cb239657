/*
 * Downloads files through the system DownloadManager and opens finished downloads as PDFs.
 * startDownload enqueues a request that carries the WebView's cookies and user agent. Completions
 * are only seen if registerDownloadReceiver was called; its receiver looks up the download's local
 * URI and passes it to openPdf. downloadReceiver holds the current receiver, so registering again
 * replaces it instead of adding another. Errors are logged through the CrashLogger, and
 * startDownload and openPdf also show a toast.
 */
package app.web

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.util2.CrashLogger
import app.webview.R
import java.io.File

class DownloadHandler(
    private val context: Context,
    private val buildConfigProvider: BuildConfigProvider,
    private val nonFatalExceptionLogger: CrashLogger
) {
    /**
     * The receiver currently registered by registerDownloadReceiver, or null when none is
     * registered or registration failed.
     */
    private var downloadReceiver: BroadcastReceiver? = null

    fun startDownload(url: String, contentDisposition: String, mimetype: String) {
        try {
            // Takes the name from the content disposition or else the URL, with an extension from
            // the mimetype. The same name is used as the notification title and the file name in
            // Downloads.
            val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
            val request = DownloadManager.Request(url.toUri())
            request.apply {
                setTitle(filename)
                setDescription("Downloading $filename")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Forwarding the WebView's cookies lets DownloadManager fetch files that need the
                // logged-in session. No header is added when this URL has no cookies.
                CookieManager.getInstance().getCookie(url)?.let { cookie ->
                    addRequestHeader("Cookie", cookie)
                }
                System.getProperty("http.agent")?.let { userAgent ->
                    addRequestHeader("User-Agent", userAgent)
                }
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            }
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (downloadManager != null) {
                downloadManager.enqueue(request)
            } else {
                nonFatalExceptionLogger.logError("DownloadManager not available")
                showToast(R.string.native_cart_fail_page_info)
            }
        } catch (error: Exception) {
            nonFatalExceptionLogger.logError("Error starting download", error)
            showToast(R.string.native_cart_fail_page_info)
        }
    }

    fun openPdf(fileUri: Uri) {
        try {
            // Only the URI's path is used to build the File, and a null path throws into the
            // generic catch below.
            val file = File(fileUri.path ?: throw IllegalArgumentException("Invalid file path"))
            // The authority must match a FileProvider declared in the manifest and the file must
            // lie under its configured paths, or getUriForFile throws IllegalArgumentException.
            // For example, application id com.x gives authority com.x.de.belvevel.provider.
            val contentUri = FileProvider.getUriForFile(
                context,
                buildConfigProvider.getApplicationId() + ".de.belvevel.provider",
                file
            )

            val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(contentUri, "application/pdf")
                // Gives the viewer app temporary read access to the content URI; without it the
                // viewer could not open the file.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(pdfIntent)
        } catch (error: ActivityNotFoundException) {
            nonFatalExceptionLogger.logError("No application found to open PDF", error)
            showToast(R.string.native_cart_fail_page_info)
        } catch (error: Exception) {
            nonFatalExceptionLogger.logError("Error opening file", error)
            showToast(R.string.native_cart_fail_page_info)
        }
    }

    fun registerDownloadReceiver() {
        val onDownloadComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // -1 is the default when the extra is missing, so it marks a broadcast with no
                    // usable id.
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    if (downloadId == -1L) {
                        nonFatalExceptionLogger.logError("Invalid download ID received")
                        return
                    }

                    val downloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                    if (downloadManager == null) {
                        nonFatalExceptionLogger.logError("DownloadManager not available")
                        return
                    }

                    val query = DownloadManager.Query().setFilterById(downloadId)
                    downloadManager.query(query).use { cursor ->
                        if (cursor.moveToFirst()) {
                            // getColumnIndex returns -1 for a missing column. A null local URI or
                            // an empty cursor is skipped without logging.
                            val localUriIndex =
                                cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                            if (localUriIndex != -1) {
                                val localUri = cursor.getString(localUriIndex)?.toUri()
                                if (localUri != null) {
                                    openPdf(localUri)
                                }
                            } else {
                                nonFatalExceptionLogger.logError("COLUMN_LOCAL_URI not found in cursor")
                            }
                        }
                    }
                } catch (error: Exception) {
                    nonFatalExceptionLogger.logError("Error processing download completion", error)
                }
            }
        }

        try {
            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

            // Unregistering the previous receiver first stops repeated calls from leaving several
            // receivers that would each open the same download.
            downloadReceiver?.let { previous ->
                try {
                    context.unregisterReceiver(previous)
                } catch (error: IllegalArgumentException) {
                    nonFatalExceptionLogger.logError("Error unregistering download receiver", error)
                }
            }
            // Cleared before registering, so if registration throws, the field never points to a
            // receiver the context does not hold.
            downloadReceiver = null

            // The overload with flags exists from API 33. The completion broadcast is sent by the
            // download provider process, so the receiver must be exported to receive it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    onDownloadComplete,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(onDownloadComplete, intentFilter)
            }
            // Stored only after registration succeeds, ready to be unregistered on the next call.
            downloadReceiver = onDownloadComplete
        } catch (error: Exception) {
            nonFatalExceptionLogger.logError("Error registering download receiver", error)
        }
    }

    fun showToast(messageResId: Int) {
        Toast.makeText(context, context.getString(messageResId), Toast.LENGTH_SHORT).show()
    }

}
