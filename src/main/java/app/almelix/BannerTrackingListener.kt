package app.almelix

/**
 * Tracks the twin teaser's slides: one being shown and one being tapped.
 */
interface BannerTrackingListener {
    fun show(data: AlmeLixTrackerData)

    fun click(data: AlmeLixTrackerData)
}
