/*
 * Serves experiment variants as flows, from an in-memory cache when possible and otherwise from
 * Adobe Target. On a miss, observeVariant collects fetchVariantFlow, which emits Loading,
 * prefetches the experiment's mbox, retrieves its content, builds a variant with the
 * VariantFactory, caches it, emits Loaded and closes. Each callback outcome, including errors,
 * ends in a Loaded state, using a fallback variant when parsing or the request fails.
 */
package app.tracking2

import experiment.Variant as ExperimentVariant
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetPrefetch
import com.adobe.marketing.mobile.target.TargetRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VariantCache {

    /**
     * Filled by Target callbacks and read by observers, keyed by experiment name.
     */
    private var loadedVariants: ConcurrentMap<String, ExperimentVariant> = ConcurrentHashMap()

    private var pendingVariants: ConcurrentMap<String, ExperimentVariant> = ConcurrentHashMap()

    fun observeVariant(experimentName: String, variantFactory: VariantFactory): Flow<VariantState> =
        flow {
            pendingVariants[experimentName]
            val loadedVar = loadedVariants[experimentName]
            // A cache hit emits one Loaded and completes with no request, so Loading appears only
            // on a miss.
            if (loadedVar != null) emit(VariantState.Loaded(loadedVar))
            else fetchVariantFlow(experimentName, variantFactory).collect {
                emit(it)
            }
        }

    private fun fetchVariantFlow(name: String, variantFactory: VariantFactory): Flow<VariantState> =
        callbackFlow<VariantState> {
            trySend(VariantState.Loading)
            val mboxes = mutableListOf<TargetPrefetch>(
                TargetPrefetch(name, null)
            )
            Target.prefetchContent(
                mboxes,
                null,
                object : AdobeCallbackWithError<String> {
                    // Created once with the callback object, before any response, so the exception
                    // path and fail share one instance.
                    private val fallbackVariant = variantFactory.create(null)

                    override fun call(result: String?) {
                        "prefetch request: $result".debugthis()
                        Target.retrieveLocationContent(
                            listOf(
                                TargetRequest(name, null, "") { json ->
                                    try {
                                        val variant = variantFactory.create(json)
                                        "variant from adobe: $variant".debugthis()
                                        loadedVariants[name] = variant
                                        trySendBlocking(VariantState.Loaded(variant))
                                        Target.locationsDisplayed(listOf(name), null)
                                        channel.close()
                                    } catch (e: Exception) {
                                        "load config exception: $e".debugthis()
                                        trySendBlocking(VariantState.Loaded(fallbackVariant))
                                        // This path caches the fallback, so later observers reuse
                                        // it without a new request.
                                        loadedVariants[name] = fallbackVariant
                                        channel.close()
                                    }
                                }
                            ),
                            null
                        )
                    }

                    override fun fail(error: AdobeError?) {
                        "load config failed: $error".debugthis()
                        // Here the fallback is not cached, so the next observeVariant for this
                        // name starts a fresh fetch.
                        trySendBlocking(VariantState.Loaded(fallbackVariant))
                        channel.close()
                    }
                }
            )
            // Suspends until a callback closes the channel; callbackFlow requires this, and the
            // flow completes after it.
            awaitClose()
        }.flowOn(
            context = Dispatchers.IO
        )
}
