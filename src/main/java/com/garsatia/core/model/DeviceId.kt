package com.garsatia.core.model

/** The device id collected for this install, shared by the requests and reports of the SDK. */
class DeviceId private constructor() {
    @Volatile
    var value: String? = null
        private set

    fun getDeviceId(): String? = value

    companion object {
        private val instance = DeviceId()

        @JvmStatic
        fun getInstance(): DeviceId = instance

        @JvmStatic
        fun save(deviceId: String) {
            instance.value = deviceId
        }
    }
}
