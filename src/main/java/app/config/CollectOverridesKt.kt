/*
 * Reads four optional collection overrides from the overrides map of IxnobexUtil, where a missing
 * key or a non-string value yields null instead of throwing.
 */
package app.config

import app.collect.IxnobexUtil

val IxnobexUtil.collectUrlOverride: String?
    get() = this.overrides()["override_collect_url"] as? String

val IxnobexUtil.collectBatchUrlOverride: String?
    get() = this.overrides()["override_collect_batch_url"] as? String

val IxnobexUtil.collectDomainOverride: String?
    get() = this.overrides()["override_collect_domain"] as? String

val IxnobexUtil.collectProfileOverride: String?
    get() = this.overrides()["override_collect_profile"] as? String
