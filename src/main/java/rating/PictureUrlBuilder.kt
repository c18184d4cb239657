/*
 * Turns a customer-picture URL into a picture-upload URL. It takes the path that
 * UrlParser.getPath2 returns, removes the customer-pictures segment, passes the rest through the
 * router's stripBasePath, then joins pathsData.fqURL, the upload base path and the remainder. Any
 * null along the way throws IllegalArgumentException.
 */
package rating

import app.contextapi.ConfigStore
import app.core.UrlParser
import app.url.UrlManager
import app.web.PageRouter

class PictureUrlBuilder(private val contextConfigData: ConfigStore, private val sectionsUtil: PageRouter,
                        private val urlManager: UrlManager) {

    fun toPictureUploadUrl(customerPictureUrl: String): String {
        val pathsData = contextConfigData.staticConfig.paths
        val pdpPath = UrlParser.getPath2(customerPictureUrl) ?: throw IllegalArgumentException("Invalid URL specified, could not extract PDP path.")
        val pictureUploadBasePath = pathsData.pictureUpload ?: throw IllegalArgumentException("Invalid URL specified, could not extract PDP path.")
        // The replace is case-sensitive and removes every occurrence, not only a leading one.
        val pathWithProtocol = pdpPath.replace(pathsData.customerPictures, "", ignoreCase = false)
        val finalPath = sectionsUtil.stripBasePath(pathWithProtocol) ?: throw IllegalArgumentException("Invalid URL specified, could not extract PDP path.")
        return urlManager.joinPaths(pathsData.fqURL, pictureUploadBasePath, finalPath)
    }
}
