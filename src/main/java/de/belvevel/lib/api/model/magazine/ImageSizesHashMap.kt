package de.belvevel.lib.api.model.magazine

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ImageSizesHashMap : HashMap<String, String>() {

    fun getImageSizes() = keys.map{it.toInt()}

    /**
     * Example: keys 100, 300 and 600 with size 400 return the 300 image; size 50 matches none, so
     * 100 is used.
     */
    fun imageFor(size: Int) : String? {
         var desiredSize = -1

        // sizes above the requested one only replace a smaller candidate, others only a larger one
        getImageSizes().forEach {
            desiredSize = if (it > size && it < desiredSize)
                it
            else if (it <= size && it > desiredSize)
                 it
            else
                 desiredSize
        }
        return get(desiredSize.toString()) ?: keys.minByOrNull { it.toInt() }?.let { get(it) }
    }
}
