/*
 * Checks and requests the CAMERA runtime permission and reads the permission results. Both ensure
 * methods return true when the permission is already granted. Otherwise they start the system
 * request and return false at once, because the answer arrives later through the activity's
 * permission-result callback. That callback's arrays can then be passed to isCameraGrantedResult
 * or allGranted.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class CameraPermissionHelper(private val context: Context) {

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraPermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(android.Manifest.permission.CAMERA),
            requestCode
        )
    }

    /** Returns `true` if and only if the single denied permission is CAMERA. */
    fun isCameraGrantedResult(permissions: Array<out String>, grantResults: IntArray): Boolean {
        // Pairs each result with the permission at the same index; e.g. permissions [CAMERA, X]
        // with results [DENIED, GRANTED] gives denied = [CAMERA], so the check below returns true.
        val denied: List<String> = grantResults.indices
            .filter { index -> grantResults[index] != PackageManager.PERMISSION_GRANTED }
            .map { index -> permissions[index] }

        return denied.size == 1 && CAMERA_PERMISSION == denied[0]
    }

    fun ensureCameraPermission(activity: Activity): Boolean =
        if (hasCameraPermission()) {
            true
        } else {
            requestCameraPermission(activity, CAMERA_REQUEST_CODE)
            false
        }

    fun ensureCameraPermissionSilently(activity: Activity): Boolean =
        if (hasCameraPermission()) {
            true
        } else {
            requestCameraPermission(activity, SILENT_CAMERA_REQUEST_CODE)
            false
        }

    /**
     * Returns `true` if and only if all the provided permissions have been granted.
     */
    fun allGranted(grantResults: IntArray) =
        if (grantResults.isEmpty()) false else grantResults.all { result ->
            result == PackageManager.PERMISSION_GRANTED
        }

    companion object {
        private const val CAMERA_PERMISSION = android.Manifest.permission.CAMERA
        private const val CAMERA_REQUEST_CODE = 1
        /**
         * Differs from CAMERA_REQUEST_CODE, so the result callback can tell which ensure method
         * started the request.
         */
        private const val SILENT_CAMERA_REQUEST_CODE = 0
    }
}
