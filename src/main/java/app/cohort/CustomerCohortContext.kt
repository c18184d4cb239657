/*
 * Builds analytics data from a customer profile response and sends it as one tracked action, then
 * sets three user properties. trackCustomerProfile is the entry point. sendCohortTrigger fills a
 * single map in this order: putOrderCount, then putPetProfile, then putChurnInfo. The order count
 * key is always written. The pet profile and churn keys are written only when their tag strings
 * are non-empty. The tags are built by concatenating small "^name:value" pieces.
 */
package app.cohort

import app.analytics.Analytics
import app.analytics.Analytics as UserPropertyTracker
import app.analytics.Analytics.UserProperty
import app.util.DateUtils
import de.belvevel.lib.api.model.customerprofile.CustomerProfileResponse
import java.util.HashMap

class CustomerCohortContext {
    /**
     * Both pieces must be present, or the result is empty. For example, a percentile rendering as
     * "80" and a last order 12 days ago give "^iper:80^lod:12".
     */
    private fun buildChurnInfo(response: CustomerProfileResponse): String {
        val churnInfo = StringBuilder()
        val returnPercentile = churnPercentileTag(response)
        val orderInfo = lastOrderTag(response)
        if (returnPercentile.isNotEmpty() && orderInfo.isNotEmpty()) {
            churnInfo.append(returnPercentile).append(orderInfo)
        }
        return churnInfo.toString()
    }

    /**
     * Gives "^lod:" plus the day count from DateUtils.daysSince, or "" when lastOrderDate is null.
     */
    private fun lastOrderTag(response: CustomerProfileResponse) =
        with(response) {
            lastOrderDate?.let {
                val daysSince = DateUtils.daysSince(it)
                "^lod:$daysSince"
            }
                ?: ""
        }

    // Percentile of the first period whose end date is today or later
    private fun churnFactorPercentile(response: CustomerProfileResponse) =
        with(response) {
            // Stays empty when either list is null or every until-date is before today.
            var percentile = ""
            val factorPercentiles = churnFactorPercentiles
            val factorUntilDates = churnFactorUntilDates
            val todayIsoGerman = DateUtils.todayIsoGerman()
            if (factorUntilDates != null && factorPercentiles != null) {
                for (date in factorUntilDates) {
                    // Compares with <= against the value from DateUtils.todayIsoGerman(), so this
                    // only follows date order when both sides share the same format.
                    if (todayIsoGerman <= date) {
                        // The two lists are read as parallel, so factorPercentiles must have an
                        // entry at this index. The loop breaks at the first match, so indexOf
                        // returns that same position even with duplicate dates.
                        val indexOfDay = factorUntilDates.indexOf(date)
                        percentile = factorPercentiles[indexOfDay].toString()
                        break
                    }
                }
            }
            percentile
        }

    /**
     * Public wrapper that adds the "^iper:" prefix, or returns "" when no period matches.
     */
    fun churnPercentileTag(customerProfileResponse: CustomerProfileResponse) =
        with(customerProfileResponse) {
            val factorPercentile = churnFactorPercentile(customerProfileResponse)
            if (factorPercentile.isNotEmpty()) "^iper:$factorPercentile"
            else ""
        }

    /**
     * An empty churn string leaves the key absent instead of storing "".
     */
    private fun putChurnInfo(
        context: HashMap<String, Any>,
        response: CustomerProfileResponse
    ) {
        val churnInfo = buildChurnInfo(response)
        if (churnInfo.isNotEmpty()) {
            context["app.customer.churninfo"] = churnInfo
        }
    }

    /**
     * Writes "zero" when orderCount is null, 0 or negative, and the number's text otherwise.
     * Returns the same map it was given.
     */
    fun putOrderCount(
        customerProfileContextData: HashMap<String, Any>,
        response: CustomerProfileResponse
    ) = with(response) {
        orderCount?.let {
            val zeroOrNoOrder = it
            customerProfileContextData["app.customer.ordercount"] =
                if (zeroOrNoOrder > 0) zeroOrNoOrder.toString() else "zero"
        }
            ?: run {

                customerProfileContextData["app.customer.ordercount"] = "zero"
            }
        customerProfileContextData
    }

    /**
     * Returns the distinct interest types, sorted and comma-joined. For example, DOG, CAT, DOG
     * gives "CAT,DOG". Returns null when petProfile or ipt is null, and "" for an empty list.
     */
    fun petInterestTypes(response: CustomerProfileResponse): String? {
        with(response) {
            val interestTypes: List<String>? = petProfile?.ipt?.map { it.type }
            return if (interestTypes != null) interestTypes.distinct()
                .sorted()
                .joinToString(",")
            else null
        }
    }

    // Each pet type's "n" placeholder is replaced by the interest criteria
    fun petInterestTag(customerProfileResponse: CustomerProfileResponse): String = with(customerProfileResponse) {
        var result = ""
        // Splitting at commas gives seven entries, for c, d, s, b, h, a and o. The first entry
        // also carries the "^pptr:{" prefix and the last one the closing brace. Each entry is
        // indexed by a PetType ordinal.
        val defaultList = "^pptr:{\"c\":\"n\",\"d\":\"n\",\"s\":\"n\",\"b\":\"n\",\"h\":\"n\",\"a\":\"n\",\"o\":\"n\"}".split(",")
        val mutableList = defaultList as MutableList<String>
        val interestTypes = petProfile?.ipt
        if (interestTypes != null) {
            interestTypes.forEach {
                // A single unknown type makes the whole tag "", not just that entry.
                if (PetType.isKnownType(it.type)) {
                    when (PetType.valueOf(it.type)) {
                        // Swaps every "n" in the entry for the criteria. For example, DOG with
                        // criteria "h" turns "d":"n" into "d":"h".
                        PetType.AQUATIC -> mutableList[PetType.AQUATIC.ordinal] =
                            mutableList[PetType.AQUATIC.ordinal].replace("n", it.criteria)
                        PetType.BIRD -> mutableList[PetType.BIRD.ordinal] =
                            mutableList[PetType.BIRD.ordinal].replace("n", it.criteria)
                        PetType.CAT -> mutableList[PetType.CAT.ordinal] =
                            mutableList[PetType.CAT.ordinal].replace("n", it.criteria)
                        PetType.DOG -> mutableList[PetType.DOG.ordinal] =
                            mutableList[PetType.DOG.ordinal].replace("n", it.criteria)
                        PetType.HORSE -> mutableList[PetType.HORSE.ordinal] =
                            mutableList[PetType.HORSE.ordinal].replace("n", it.criteria)
                        PetType.OTHER -> mutableList[PetType.OTHER.ordinal] =
                            mutableList[PetType.OTHER.ordinal].replace("n", it.criteria)
                        PetType.SMALL_PET -> mutableList[PetType.SMALL_PET.ordinal] =
                            mutableList[PetType.SMALL_PET.ordinal].replace("n", it.criteria)
                    }
                } else {
                    return ""
                }
            }

            // joinToString uses ", " as its separator, and all whitespace is stripped afterwards.
            // Any whitespace inside a criteria value is stripped too. An empty ipt list leaves the
            // full default template, while a null one yields "".
            result = mutableList.joinToString().replace("\\s".toRegex(), "")
        }
        result
    }

    // Each pet type's "0" placeholder is replaced by the number of purchases of that type
    fun petPurchaseTag(customerProfileResponse: CustomerProfileResponse): String {
        var result = ""
        // Uses the same seven-entry layout as the interest tag, but with numeric 0 placeholders.
        val defaultList = "^pppr:{\"c\":0,\"d\":0,\"s\":0,\"b\":0,\"h\":0,\"a\":0,\"o\":0}".split(",")
        val mutableList = defaultList as MutableList<String>
        // A set of (id, type) pairs, so repeated entries with the same id and type are counted
        // once.
        val interestProfileList = customerProfileResponse.petProfile?.mpp?.map { it.id to it.type }?.toHashSet()
        val purchaseTypes = customerProfileResponse.petProfile?.mpp?.map { it.type }
        // Unlike the interest tag, an empty purchase list also yields "".
        if (!purchaseTypes.isNullOrEmpty()) {
            purchaseTypes.forEach { purchaseType ->
                if (PetType.isKnownType(purchaseType)) {
                    val index = PetType.valueOf(purchaseType).ordinal

                    // For example, (1, DOG), (2, DOG), (2, DOG) gives 2 here, so the entry becomes
                    // "d":2. Later entries of the same type find no ":0" left to replace.
                    val number = interestProfileList?.count { it.second == purchaseType }
                    mutableList[index] =
                        mutableList[index].replace(":0", ":" + number.toString())
                } else {
                    return ""
                }
            }

            result = mutableList.joinToString().replace("\\s".toRegex(), "")
        }

        return result
    }

    /**
     * Produces "^pptr:{...}^pppr:{...}" when both tags exist. The value is stored when either tag
     * is non-empty.
     */
    private fun putPetProfile(
        context: HashMap<String, Any>,
        response: CustomerProfileResponse
    ) {
        val interestTag = petInterestTag(response)
        val purchaseTag = petPurchaseTag(response)
        if (interestTag.isNotEmpty() || purchaseTag.isNotEmpty()) {
            context["app.customer.petprofile"] = "$interestTag$purchaseTag"
        }
    }

    /**
     * Every put step writes into the same map, and only afterwards is the single trackAction call
     * made.
     */
    private fun sendCohortTrigger(response: CustomerProfileResponse) {
        var context = hashMapOf<String, Any>()
        context = putOrderCount(customerProfileContextData = context, response = response)

        putPetProfile(context = context, response = response)
        putChurnInfo(context, response)

        Analytics.trackAction(
            action = "app.cohortapi.triggered",
            contextData = context
        )
    }

    /**
     * Sends the cohort action first, then the user properties. petTypeProperty receives null when
     * the profile has no interest list.
     */
    fun trackCustomerProfile(customerProfileResponse: CustomerProfileResponse) {
        with(customerProfileResponse) {

            sendCohortTrigger(this)

            // UserPropertyTracker is an import alias of Analytics.
            UserPropertyTracker.setUserProperty(UserProperty.leadBrandProperty(leadBrandId))
            UserPropertyTracker.setUserProperty(UserProperty.customerStageProperty(stage))
            UserPropertyTracker.setUserProperty(UserProperty.petTypeProperty(petInterestTypes(this)))
        }
    }

    /**
     * Ordinals index the tag templates, so the declaration order must stay CAT, DOG, SMALL_PET,
     * BIRD, HORSE, AQUATIC, OTHER to match c, d, s, b, h, a, o.
     */
    enum class PetType(val value: String) {
        CAT("CAT"),
        DOG("DOG"),
        SMALL_PET("SMALL_PET"),
        BIRD("BIRD"),
        HORSE("HORSE"),
        AQUATIC("AQUATIC"),
        OTHER("OTHER");

        companion object {
            /**
             * Matches on the enum name, not value, so a true result means valueOf will not throw.
             */
            fun isKnownType(name: String): Boolean =
                values().any { it.name == name }
        }
    }

    companion object {
        /**
         * Returns the first key whose value equals the given value, in the map's iteration order,
         * or null when none matches.
         */
        fun findKeysByValue(hashMap: Map<*, *>, value: Any?) =
            hashMap.filterValues { value == it }.keys.firstOrNull()
    }
}
