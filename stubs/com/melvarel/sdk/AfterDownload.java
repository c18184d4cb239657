// Stand-in for the push-messaging SDK's image-download callback (AfterDownload).
package com.melvarel.sdk;

import android.graphics.Bitmap;

interface AfterDownload {
    void onAfterDownload(Bitmap bitmap);
}
