/*
 * Classifies the device once from the configuration's smallest screen width and a hinge-angle
 * system feature; the lazy field runs detection on the first getDeviceType call and reuses it
 * afterward.
 */
package device

import android.content.Context
import kotlin.Lazy

class DeviceTypeProvider(context: Context) {
    enum class DeviceType {
        UNKNOWN,
        PHONE,
        TABLET,
        FOLDABLE
    }

    private val deviceType: Lazy<DeviceType> = lazy { detectDeviceType(context) }
    fun getDeviceType(): DeviceType {
        return deviceType.value
    }

    private companion object {
        private fun detectDeviceType(context: Context): DeviceType {
            val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp

            // A zero width is reported as UNKNOWN instead of being counted as a phone.
            if (smallestWidthDp == 0) return DeviceType.UNKNOWN

            return when {
                smallestWidthDp < 600 -> DeviceType.PHONE // Standard phone threshold
                // Reached only at 600dp or wider, so 720dp with a hinge gives FOLDABLE, while a
                // hinged 400dp screen stays PHONE.
                isFoldable(context) -> DeviceType.FOLDABLE
                else -> DeviceType.TABLET
            }
        }

        private fun isFoldable(context: Context): Boolean {
            val pm = context.packageManager
            return pm.hasSystemFeature("android.hardware.sensor.hinge_angle")
        }
    }
}
