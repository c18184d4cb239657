// Stand-in for the push-messaging SDK's image download (DownloadTask): loads and decodes the image at a URL.
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

class DownloadTask {
    /** Downloads the image at url; null when it can't be read. */
    Bitmap a(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
