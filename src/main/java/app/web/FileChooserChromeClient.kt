package app.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

/**
 * Base WebChromeClient that handles <input type="file"> (file upload) requests
 * with the system image picker.
 */
abstract class FileChooserChromeClient(private val activity: Activity) : WebChromeClient() {
	private var pendingCallback: ValueCallback<Uri?>? = null

	// Optional hook for activities that show the page loading progress
	interface ProgressChangeListener {
		fun onProgress(newProgress: Int)
	}

	companion object {
		/**
		 * The hosting Activity must pass this code through handleActivityResult, and no other
		 * request there may use it.
		 */
		private const val UPLOAD_REQUEST_CODE = 100

		private fun deliverResult(callback: ValueCallback<Array<Uri>>, single: Uri?) {
			if (single == null) {
				callback.onReceiveValue(emptyArray())
			} else {
				callback.onReceiveValue(arrayOf(single))
			}
		}
	}

	override fun onProgressChanged(view: WebView, newProgress: Int) {
		if (activity is ProgressChangeListener) {
			activity.onProgress(newProgress)
		}
	}

	override fun onShowFileChooser(
		webView: WebView,
		filePathCallback: ValueCallback<Array<Uri>>,
		fileChooserParams: WebChromeClient.FileChooserParams
	): Boolean {
		return launchFileChooser { single ->
			deliverResult(filePathCallback, single)
		}
	}

	/**
	 * Start the system images picker.
	 */
	private fun launchFileChooser(callback: ValueCallback<Uri?>?): Boolean {
		// Cancel any previous pending upload
		if (pendingCallback != null) {
			// Only one chooser can be pending. The previous callback gets null, which
			// deliverResult turns into an empty array, so that request is not left waiting.
			pendingCallback?.onReceiveValue(null)
			pendingCallback = null
		}

		pendingCallback = callback

		val intent = createImageIntent()
		try {
			activity.startActivityForResult(intent, UPLOAD_REQUEST_CODE)
		} catch (e: ActivityNotFoundException) {
			pendingCallback = null
			Toast.makeText(activity, "Cannot open image chooser", Toast.LENGTH_LONG).show()
			// Returning false reports that no chooser was shown, and the callback is cleared
			// without being invoked.
			return false
		}

		return true
	}

	/**
	 * Called by the hosting Activity's onActivityResult.
	 *
	 * @return true if the result was handled, false otherwise
	 */
	fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
		if (requestCode != UPLOAD_REQUEST_CODE) {
			return false
		}

		if (pendingCallback == null) {
			// The request code matches but nothing is waiting, e.g. it was cancelled by a newer
			// chooser, so the result is still consumed.
			return true
		}

		// Only data.data is read, so at most one image is returned. Cancelling delivers an empty
		// array.
		val result: Uri? = if (resultCode == Activity.RESULT_OK) {
			data?.data
		} else {
			null
		}

		pendingCallback?.onReceiveValue(result)
		pendingCallback = null
		return true
	}

	/**
	 * Intent that lets the user pick an image via GET_CONTENT.
	 */
	private fun createImageIntent(): Intent {
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.setType("image/*")
		return intent
	}
}
