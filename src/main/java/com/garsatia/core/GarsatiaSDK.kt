package com.garsatia.core

import de.belvevel.R
import android.app.Application
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaFailureCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.ErrorMetadata
import com.garsatia.core.model.EventData
import com.garsatia.core.model.EventMeta
import com.garsatia.core.model.Events
import com.garsatia.core.model.Fingerprint
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload
import com.garsatia.core.repository.DispatchErrorMetadata
import com.garsatia.core.repository.EventErrorMetadata
import com.garsatia.core.repository.EventTracker
import com.garsatia.core.repository.FingerprintErrorMetadata
import com.garsatia.core.repository.InformationSender
import com.garsatia.core.repository.InitErrorMetadata
import com.garsatia.core.repository.PasteErrorMetadata
import com.garsatia.core.di.components.SdkComponent
import com.garsatia.core.util.DataEncoder
import com.garsatia.core.util.InputValidator
import com.garsatia.core.util.coroutines.CoroutineContextProvider
import com.garsatia.core.util.deviceid.DeviceIdProvider
import com.garsatia.core.util.fingerprint.FingerprintGenerator
import com.garsatia.core.util.logging.Logger
import com.garsatia.core.util.mutablesharedstate.SharedStateMutex
import com.garsatia.core.util.payload.PayloadGenerator
import com.garsatia.core.util.permissions.PermissionChecker
import com.garsatia.core.util.ratelimit.RateLimit
import com.garsatia.core.util.rng.RandomNumbersGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

/**
 * The class which exposes all methods form SDK
 */
class GarsatiaSDK private constructor(private var application: Application?, private val apiKey: String) {

    private var appVersion = ""
    private var sessionId: String? = null
    private var deviceIdOverride: String? = null

    var customerId: String? = null
        set(value) {
            // The tracker receives the raw value, including blank or "0", before it is normalised.
            // eventTracker is lateinit, so setting this before initialisation throws.
            eventTracker.setCustomerId(value)
            field = if (value.isNullOrBlank() || value == "0") null else value
        }

    var tempCustomerId: String? = null
        set(value) {
            // Blank or "0" is replaced with a freshly encoded random value, so after any
            // assignment this is never null, though it starts as null.
            field = if (value.isNullOrBlank() || value == "0")
                DataEncoder.encode(randomNumbersGenerator.generate(10))
            else
                value
        }

    var orderId: String? = null
        set(value) {
            field = if (value.isNullOrBlank() || value == "0") null else value
        }

    val deviceId: String?
        get() = deviceIdOverride ?: deviceIdWrapper.getHardwareId()

    private var coroutineScope: CoroutineScope? = null
    internal lateinit var permissionsManager: PermissionChecker
    internal lateinit var deviceIdWrapper: DeviceIdProvider
    internal lateinit var eventTracker: EventTracker
    private var component: SdkComponent? = null
    internal lateinit var randomNumbersGenerator: RandomNumbersGenerator
    internal lateinit var payloadGenerator: PayloadGenerator
    internal lateinit var fingerprintGenerator: FingerprintGenerator
    internal lateinit var fingerprintRequest: InformationSender
    internal lateinit var coroutineContextProvider: CoroutineContextProvider
    internal lateinit var rateLimit: RateLimit

    companion object {
        private var initialised = false

        @Volatile
        private var sharedInstance: GarsatiaSDK? = null
        /**
         * canonicalName is null for some classes, so the simple name is the fallback.
         */
        private val TAG = GarsatiaSDK::class.java.canonicalName ?: GarsatiaSDK::class.java.simpleName

        /**
         * This companion scope only runs createInstance work and is separate from each instance's
         * scope.
         */
        private val coroutineScope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        private val initMutex = SharedStateMutex(null)

        /**
         * Returns the already initialised singleton instance of the Garsatia SDK.
         *
         *
         * If the SDK has not been initialised, the callback will receive
         * [GarsatiaError].
         *
         * @param callback receives the SDK instance or a [GarsatiaError]
         * indicating that the SDK was not initialised.
         */
        @JvmOverloads
        fun getSharedInstance(callback: GarsatiaCallback<GarsatiaSDK>? = null): GarsatiaSDK? {
            val instance = sharedInstance
            if (instance != null) {
                callback?.success(instance)
            } else {
                callback?.failure(GarsatiaError("Instance not first created using application"))
            }
            return instance
        }

        /**
         * Creates and initialises the singleton instance of the Garsatia SDK.
         *
         *
         * If the SDK has already been initialised, subsequent calls are ignored
         * and the existing instance will be reused. However, the existing instance
         * is returned via the callback.
         *
         * The call to this method is asynchronous. Always provide a callback to
         * receive the initialised SDK instance.
         *
         * @param application the Android application instance
         * @param apiKey the Garsatia authorisation token
         * @param appVersion the application version string (optional). Must
         * conform to the data model's string validation rules; otherwise the
         * value will be ignored.
         * @param myDeviceId a customised device identifier passed down to the
         * device ID collection.
         * @param enableSharableDeviceId sets whether the SDK attempts to obtain
         * an app-sharable device ID. Defaults to false.
         * @param deviceIdSharingTimeout timeout value passed down to the device
         * ID collection. Defaults to zero.
         * @param callback returns the SDK instance or a [GarsatiaError]. The
         * instance is the singleton instance of the Garsatia SDK.
         */
        @JvmOverloads
        @Synchronized
        fun createInstance(
            application: Application,
            apiKey: String,
            appVersion: String? = null,
            myDeviceId: String? = null,
            enableSharableDeviceId: Boolean? = false,
            deviceIdSharingTimeout: Long? = 0,
            callback: GarsatiaCallback<GarsatiaSDK>
        ) {
            coroutineScope?.launch {
                try {
                    (initMutex as Mutex).withLock {
                        // Every caller waits on initMutex, so concurrent createInstance calls
                        // build at most one instance; @Synchronized only covers launching the
                        // coroutine, not the work inside it.
                        var instance = sharedInstance
                        if (instance == null) {
                            instance = GarsatiaSDK(application, apiKey)
                            instance.initialise(
                                application,
                                appVersion,
                                myDeviceId,
                                enableSharableDeviceId,
                                deviceIdSharingTimeout
                            )
                            // The instance is stored even when initialise failed, so later calls
                            // skip initialise and report failure from the initialised flag until
                            // cleanup resets both.
                            sharedInstance = instance
                        }
                        if (!initialised) {
                            throw IllegalArgumentException("The SDK was not initialized successfully")
                        } else {
                            callback.success(instance)
                        }
                    }
                } catch (e: Exception) {
                    callback.failure(GarsatiaError(e.message))
                    // catch (Exception) also catches CancellationException; ensureActive rethrows
                    // it when the scope was cancelled, after the failure callback has run.
                    coroutineContext.ensureActive()
                }
            }
        }

        /**
         * Cleans up all resources used by the Garsatia SDK.
         *
         *
         * After this method is called, subsequent use of the SDK will be
         * ignored until [createInstance] is called again.
         *
         * @param callback receives a success message or a [GarsatiaError]
         * indicating that the SDK was not first created using an application
         * instance.
         */
        @JvmStatic
        @JvmOverloads
        fun cleanup(callback: GarsatiaCallback<String>? = null): Unit? {
            val instance = sharedInstance
            return if (instance != null) {
                // This is the same companion monitor that @Synchronized takes in createInstance,
                // but the launched initialisation runs under initMutex instead, so cleanup does
                // not wait for an initialisation in progress.
                synchronized(this) {
                    // Inside apply, coroutineScope is the instance's scope, not the companion one,
                    // so the companion scope survives and createInstance still works after
                    // cleanup.
                    sharedInstance?.apply {
                        // With application null, handleError neither clears device ids nor reports
                        // the error, but it still fails the callback.
                        application = null
                        component = null
                        try {
                            coroutineScope?.cancel()
                        } catch (e: Exception) {
                            Logger.error(TAG, "Error cancelling scope")
                        }
                        // With the scope null, every later coroutineScope?.launch returns null and
                        // the track calls do nothing without raising an error.
                        coroutineScope = null
                    }
                    sharedInstance = null
                    // Resetting the flag makes the next createInstance build and initialise a new
                    // instance.
                    initialised = false
                    callback?.success("The Garsatia SDK resources were cleaned successfully")
                }
            } else {
                callback?.failure(GarsatiaError("Instance was not first created using Application application"))
            }
        }
    }

    private fun setAppVersion(appVersion: String) {
        // An invalid version is stored as "" rather than rejected.
        this.appVersion = if (InputValidator.isValidToken(appVersion)) appVersion else ""
    }

    private fun initProperties() {
        // Only orderId is reset on logout; customerId and tempCustomerId keep their values.
        this.orderId = null
    }

    private fun setSessionId(sessionId: String?) {
        // Blank or "0" is replaced with a generated id, so sessionId is non-null once set.
        this.sessionId = if (sessionId.isNullOrBlank() || sessionId == "0") {
            payloadGenerator.generateSessionId()
        } else {
            sessionId
        }
    }

    private fun getDeviceIdOrZero(): String {
        // "0" stands in when no device id is known yet, so payloads always have one.
        return deviceId ?: "0"
    }

    private fun addActionEmitters() {
        // The name must match the one passed to eventFlow in trackFingerprint; fingerprint
        // requests only reach trackFingerprintAction through this emitter.
        rateLimit.start("fingerprint emitter") {
            trackFingerprintAction(it)
        }
    }

    private fun buildComponent(application: Application): SdkComponent {
        // inject fills the lateinit fields; nothing that uses them may run before this, which is
        // why the instance scope is built afterwards from the injected coroutineContextProvider.
        val component = SdkComponent.create(application, apiKey)
        component.inject(this)
        return component
    }

    private suspend fun initialise(
        application: Application,
        appVersion: String?,
        myDeviceId: String?,
        enableSharableDeviceId: Boolean?,
        deviceIdSharingTimeout: Long?
    ) {
        try {
            Logger.setEnabled(false)
            component = buildComponent(application)
            // SupervisorJob keeps one failing launch from cancelling the other jobs on this scope.
            coroutineScope = CoroutineScope(SupervisorJob() + coroutineContextProvider.context())
            setAppVersion(appVersion ?: "")
            addActionEmitters()
            // Order matters: the device id collection is awaited, while fetchDeviceId and
            // sendSharingApps are only launched, so initialised becomes true before either job
            // finishes.
            val deviceIds =
                deviceIdWrapper.loadDeviceIds(application, enableSharableDeviceId)
            initialiseDeviceIdFacade(application, deviceIds, myDeviceId, enableSharableDeviceId, deviceIdSharingTimeout)
            fetchDeviceId(application, deviceIds, myDeviceId, enableSharableDeviceId, deviceIdSharingTimeout)
            setSessionId(payloadGenerator.generateSessionId())
            sendSharingApps(application, appVersion, enableSharableDeviceId, deviceIds)
            initialised = true
        } catch (e: Exception) {
            Logger.debug(TAG, "***Debug error in GarsatiaSDK initialise ${e.message}")
            handleError(GarsatiaError(e.message), InitErrorMetadata.create(), null)
        }
    }

    private suspend fun initialiseDeviceIdFacade(
        application: Application,
        deviceIds: List<String>?,
        myDeviceId: String?,
        shouldReadPackageInfo: Boolean?,
        sharingPackageTimeout: Long?

    ) {
        deviceIdWrapper.collectDeviceIds(
            application,
            randomNumbersGenerator,
            permissionsManager,
            deviceIds,
            myDeviceId,
            shouldReadPackageInfo,
            sharingPackageTimeout
        )

    }

    /**
     * Fire-and-forget: a non-null id is saved for later sessions, and failures are dropped.
     */
    private fun fetchDeviceId(
        context: Context,
        deviceIds: List<String>?,
        myDeviceId: String?,
        shouldReadPackageInfo: Boolean?,
        sharingPackageTimeout: Long?
    ): Job? = coroutineScope?.launch {
        try {
            val fromDevice = deviceIdWrapper.collectDeviceIdsForSession(
                context,
                myDeviceId,
                deviceIds ?: emptyList(),
                shouldReadPackageInfo,
                sharingPackageTimeout
            )

            Logger.debug(TAG, "***Debug unblocking path fromDevice = $fromDevice")

            fromDevice?.let {
                DeviceId.save(it)
            }
        } catch (e: Exception) {
            // Ordinary failures are swallowed here; ensureActive rethrows only when the job was
            // cancelled.
            coroutineContext.ensureActive()
        }
    }

    private fun sendSharingApps(
        context: Context,
        appVersion: String?,
        shouldReadPackageInfo: Boolean?,
        deviceIds: List<String>?
    ): Job? = coroutineScope?.launch {
        try {
            Logger.debug(TAG, "***Debug starting to send sharing packages to the server")
            val callback = object : GarsatiaRequestCallback() {
                override fun success(payloads: Array<ResponsePayload?>?) {
                    Logger.debug(TAG, "***Debug sendSharingAppsToGarsatia successful")
                    // Ids are refreshed only after the server accepted the sharing packages.
                    deviceIdWrapper.refreshIds(context)
                }

                override fun failure(error: GarsatiaError) {
                    Logger.debug(
                        TAG,
                        "***Debug sendSharingAppsToGarsatia failed with error: ${error.message}"
                    )
                }
            }

            deviceIdWrapper.collectDeviceIdsWithCallback(
                context,
                deviceIds,
                shouldReadPackageInfo,
                appVersion,
                callback
            )


        } catch (e: Exception) {
            coroutineContext.ensureActive()
        }
    }


    private suspend fun generateFingerprint(callback: GarsatiaCallback<Fingerprint>?) {
        try {
            val response = fingerprintGenerator.generate()
            callback?.success(response)
        } catch (error: Exception) {
            callback?.failure(GarsatiaError(error.message))
        }
    }

    private suspend fun trackFingerprintAction(callback: GarsatiaRequestCallback?) {
        try {
            val payload = payloadGenerator.createPayload(
                "6.0.0-ravelinandroid",
                appVersion,
                getDeviceIdOrZero(),
                customerId,
                tempCustomerId,
                object : GarsatiaFailureCallback() {
                    override fun failure(error: GarsatiaError) {
                        handleError(error, EventErrorMetadata.create(), callback)
                    }
                })
            // The payload is built first and sent to the fingerprint endpoint only once a
            // fingerprint is attached; each failure is reported with fingerprint metadata.
            generateFingerprint(object : GarsatiaFailureCallback() {
                override fun success(fingerprint: Fingerprint) {
                    payload.setFingerprint(fingerprint)
                    Logger.debug(TAG, "FingerPrint = ${payload.getFingerprint()}")
                    fingerprintRequest.send(
                        Events(arrayOf(payload)),
                        customerId, endpoint = "fingerprint"
                    ).send(callback)
                }

                override fun failure(error: GarsatiaError) {
                    handleError(error, FingerprintErrorMetadata.create(), callback)
                }
            })

        } catch (e: Exception) {
            handleError(GarsatiaError(e.message), FingerprintErrorMetadata.create(), callback)
        }

    }

    private fun buildEvents(
        eventType: String,
        eventName: String,
        eventProperties: LinkedHashMap<String, out Any?>?,
        pageTitle: String?
    ): Events {
        // Events are built inside the launched coroutine, so this timestamp, customerId, orderId
        // and sessionId are read when the coroutine runs, not when the track method was called.
        val currentDate = Date()
        val payload = payloadGenerator.createPayload(
            "6.0.0-ravelinandroid",
            appVersion,
            getDeviceIdOrZero(),
            customerId,
            tempCustomerId,
            object : GarsatiaFailureCallback() {
                override fun failure(error: GarsatiaError) {
                    handleError(error, EventErrorMetadata.create(), null)
                }
            })
        payload.setType(eventType)
        payload.addEventData(EventData(eventName, eventProperties))
        // Null is passed through when no order is set.
        payload.setOrderId(orderId)
        payload.addEventMeta(
            EventMeta(
                "android",
                payload.getId(), sessionId, pageTitle, currentDate.time
            )
        )
        return Events(arrayOf(payload))
    }

    private fun dispatchEvent(
        type: String,
        name: String,
        eventProperties: LinkedHashMap<String, out Any?>?,
        url: String?,
        onSuccess: (() -> Unit)?,
        callback: GarsatiaRequestCallback?
    ): Job? = coroutineScope?.launch {
        try {
            // onSuccess runs only when track returned normally.
            eventTracker.track(buildEvents(type, name, eventProperties, url), callback)
            onSuccess?.invoke()
        } catch (e: Exception) {
            // Checked before handleError so a cancelled job reports nothing.
            coroutineContext.ensureActive()
            handleError(GarsatiaError(e.message), DispatchErrorMetadata.create(), callback)
        }
    }

    private fun handleError(
        error: GarsatiaError,
        sdkError: ErrorMetadata?,
        callback: GarsatiaRequestCallback?
    ) {
        // Every reported error also clears the stored device ids.
        application?.let { ctx ->
            deviceIdWrapper.clearDeviceIds(ctx.applicationContext)
            val mobileError = MobileError(
                System.currentTimeMillis(), "",
                "mobile-report", error.message, sdkError
            )
            // Guards the case where initialisation failed before injection.
            if (::eventTracker.isInitialized) {
                eventTracker.trackError(mobileError)
            }
        }
        callback?.failure(error)
    }

    /**
     * Sends a page load event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param payload object containing any extra data to be attached
     * with the event
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackPage(
        pageTitle: String,
        payload: LinkedHashMap<String, Any>? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent("track", "PAGE_LOADED", payload, pageTitle, null, callback)
    }

    /**
     * Sends an event containing a custom type and data to Garsatia.
     *
     * @param eventType custom version of the event type
     * @param pageTitle title of the displayed page
     * @param payload object containing any extra data to be attached
     * with the event
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackEvent(
        eventType: String,
        pageTitle: String? = null,
        payload: LinkedHashMap<String, Any>? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent("track", eventType, payload, pageTitle, null, callback)
    }

    /**
     * Sends a fingerprint event to Garsatia.
     *
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackFingerprint(callback: GarsatiaRequestCallback? = null) {
        coroutineScope?.launch {
            try {
                // If no flow is registered under this name, nothing is emitted and no error is
                // reported.
                rateLimit.eventFlow("fingerprint emitter")?.emit(RateLimit.Action.FingerprintAction(callback))
            } catch (e: Exception) {
                coroutineContext.ensureActive()
                handleError(GarsatiaError(e.message), FingerprintErrorMetadata.create(), callback)
            }
        }
    }

    /**
     * Sends a currency change event to Garsatia.
     *
     * Nothing is sent if the currency is not a three-letter code.
     *
     * @param pageTitle title of the displayed page
     * @param currency data containing the currency value
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackCurrencyChange(
        pageTitle: String,
        currency: String?,
        callback: GarsatiaRequestCallback? = null
    ): Unit? = currency?.takeIf { "^[a-zA-Z]{3}$".toRegex().matches(currency) }?.let {
        dispatchEvent(
            "track",
            "CURRENCY_CHANGED",
            linkedMapOf("currency" to currency),
            pageTitle,
            null,
            callback
        )
        Unit
    }


    /**
     * Sends a language change event to Garsatia.
     *
     * Nothing is sent if the language is not a language code.
     *
     * @param pageTitle title of the displayed page
     * @param language data containing the language value
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackLanguageChange(
        pageTitle: String,
        language: String?,
        callback: GarsatiaRequestCallback? = null
    ): Unit? = language?.takeIf { "^[a-zA-Z]{2}(-[a-zA-Z]{2})?\$".toRegex().matches(language) }?.let {
        dispatchEvent(
            "track",
            "LANGUAGE_CHANGED",
            linkedMapOf("language" to language),
            pageTitle,
            null,
            callback
        )
        Unit
    }

    /**
     * Sends a log in event to Garsatia.
     *
     * @param customerId the customer that logged in
     * @param pageTitle title of the displayed page
     * @param payload object containing any extra data to be attached
     * with the event
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackLogIn(
        customerId: String?,
        pageTitle: String? = null,
        payload: LinkedHashMap<String, Any>? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        // Set before dispatching so the LOGIN payload, built later in the coroutine, carries the
        // new id.
        this.customerId = customerId
        dispatchEvent("track", "LOGIN", payload, pageTitle, null, callback)
    }

    /**
     * Sends a log out event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param payload object containing any extra data to be attached
     * with the event
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackLogOut(
        pageTitle: String? = null,
        payload: LinkedHashMap<String, Any>? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        // initProperties runs only after eventTracker.track returns without throwing, so a failed
        // LOGOUT keeps the current orderId.
        dispatchEvent("track", "LOGOUT", payload, pageTitle, ::initProperties, callback)
    }

    /**
     * Sends a cart add event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param itemName product information
     * @param quantity the quantity added
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackAddToCart(
        pageTitle: String,
        itemName: String? = null,
        quantity: Int? = 0,
        callback: GarsatiaRequestCallback? = null
    ) {
        // quantity defaults to 0; an explicit null is sent as null.
        dispatchEvent(
            "track",
            "ADD_TO_CART",
            linkedMapOf("itemName" to itemName, "quantity" to quantity),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends a cart remove event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param itemName product information
     * @param quantity the quantity removed
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackRemoveFromCart(
        pageTitle: String,
        itemName: String? = null,
        quantity: Int? = 0,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "REMOVE_FROM_CART",
            linkedMapOf("itemName" to itemName, "quantity" to quantity),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends a wish list add event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param itemName product information
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackAddToWishlist(
        pageTitle: String,
        itemName: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "ADD_TO_WISHLIST",
            linkedMapOf("itemName" to itemName),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends a wish list remove event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param itemName product information
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackRemoveFromWishlist(
        pageTitle: String,
        itemName: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "REMOVE_FROM_WISHLIST",
            linkedMapOf("itemName" to itemName),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends a search event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param searchValue the searched text
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackSearch(
        pageTitle: String,
        searchValue: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "SEARCH",
            linkedMapOf("searchValue" to searchValue),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends an option select event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param option which option the user selected
     * @param optionValue what was selected under that option
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackSelectOption(
        pageTitle: String,
        option: String? = null,
        optionValue: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "SELECT_OPTION",
            linkedMapOf("option" to option, "optionValue" to optionValue),
            pageTitle,
            null,
            callback
        )
    }

    /**
     * Sends a content view event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param contentType the content type information
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackViewContent(
        pageTitle: String,
        contentType: String? = null,
        callback: GarsatiaRequestCallback? = null
    ) {
        dispatchEvent(
            "track",
            "VIEW_CONTENT",
            linkedMapOf("contentType" to contentType),
            pageTitle,
            null,
            callback
        )
    }


    /**
     * Sends a paste event to Garsatia.
     *
     * @param pageTitle title of the displayed page
     * @param value text that was pasted
     * @param callback error callback for tracking
     */
    @JvmOverloads
    fun trackPaste(
        pageTitle: String? = null,
        value: String,
        callback: GarsatiaRequestCallback? = null
    ) {
        val pasteError = PasteErrorMetadata.create()

        try {
            // The clipboard is read on the caller's thread before any coroutine starts; a null
            // clipboard gives a null MIME type and so fails the check below.
            val clipboard = application?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipDataType = clipboard?.primaryClipDescription?.getMimeType(0)

            // Check if the clipboard data is of type 'text/plain' or 'text/html'
            if (clipDataType !in listOf(ClipDescription.MIMETYPE_TEXT_PLAIN, ClipDescription.MIMETYPE_TEXT_HTML)) {
                handleError(
                    GarsatiaError(application?.getString(R.string.track_paste_clip_data_null)),
                    pasteError,
                    callback
                )
                return
            }

            // Retrieve the primary clip from the clipboard
            val clipData = clipboard?.primaryClip
            if (clipData == null) {
                handleError(
                    GarsatiaError(application?.getString(R.string.track_paste_clip_data_null)),
                    pasteError,
                    callback
                )
            } else {
                // Retrieve the item from the clip data
                val item = clipData.getItemAt(0)

                if (item == null) {
                    handleError(
                        GarsatiaError(application?.getString(R.string.track_paste_item_null)),
                        pasteError,
                        callback
                    )
                } else {
                    // Retrieve the text from the item
                    val pastedText = item.text
                    if (pastedText == null) {
                        handleError(
                            GarsatiaError(application?.getString(R.string.track_paste_pasted_text_null)),
                            pasteError,
                            callback
                        )
                    } else {
                        // Check if the pasted text matches the expected value
                        if (pastedText.toString() == value) {
                            // Dispatch the paste event
                            dispatchEvent(
                                "paste",
                                "PASTE",
                                DataEncoder.pasteProperties(value),
                                pageTitle,
                                null,
                                callback
                            )
                        } else {
                            handleError(
                                GarsatiaError(application?.getString(R.string.track_paste_negative)),
                                pasteError,
                                callback
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            handleError(GarsatiaError(e.message), pasteError, callback)
        }
    }
}
