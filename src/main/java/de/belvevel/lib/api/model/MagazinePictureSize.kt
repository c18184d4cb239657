/*
 * Picks one of five fixed picture sizes for a requested pixel size: the smallest size that is at
 * least the request, or SIZE_1000 when none is.
 */
package de.belvevel.lib.api.model

import androidx.annotation.Keep

enum class MagazinePictureSize(val sizeInPixel: Int) {
    SIZE_150(150), SIZE_300(300), SIZE_500(500), SIZE_750(750), SIZE_1000(1000);

    companion object {
        @JvmStatic
        @Keep
        fun forSize (size: Int): MagazinePictureSize{
            var biggestSize = SIZE_1000;

            for( item in values()) {
                // For 400, the loop keeps SIZE_500, and SIZE_750 is then skipped as larger; for
                // 2000 nothing matches and SIZE_1000 stays.
                if (item.sizeInPixel < biggestSize.sizeInPixel && item.sizeInPixel >= size) {
                    biggestSize = item
                }
            }

            return biggestSize
        }
    }
}
