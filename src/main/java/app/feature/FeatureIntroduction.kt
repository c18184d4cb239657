package app.feature

/**
 * One new-feature page of the feature introduction as the CMS holds it; every field may be absent.
 */
data class FeatureIntroduction(
    val mediaUrl: String?,
    val mediaContentType: String?,
    val title: String?,
    val description: String?,
    val duration: Double?,
    val buttonText: String?,
    val buttonUrl: String?,
    val backgroundColor: String?,
    val textColor: String?,
)
