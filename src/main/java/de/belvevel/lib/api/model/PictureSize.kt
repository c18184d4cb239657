package de.belvevel.lib.api.model

import kotlin.jvm.JvmStatic

enum class PictureSize (val sizeInPixel: Int) {
    SIZE_140(140), SIZE_200(200), SIZE_300(300), SIZE_400(400), SIZE_800(800), SIZE_1000(1000);

    companion object {
        /**
         * get the smallest [PictureSize] that is >= [size].
         * This is the best match. Returns the biggest picture size, if none fits.
         */
        @JvmStatic
        fun forSize(size: Int): PictureSize {
            var result = SIZE_1000
            values().forEach {
                // Only a size that is at least the requested one and smaller than the current pick
                // replaces it. For example, 250 gives SIZE_300, 2000 keeps SIZE_1000, and 0 gives
                // SIZE_140.
                if (it.sizeInPixel in size..(result.sizeInPixel - 1)) {
                    result = it
                }
            }
            return result
        }
    }
}
