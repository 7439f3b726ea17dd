/*
 * Holds shared log tags; ADS tags ad-related messages.
 */
package all.messenger.video.util

object LogTags {
    const val ADS = "Ads"
}
