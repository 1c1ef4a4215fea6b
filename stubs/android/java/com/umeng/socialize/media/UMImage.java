// Stand-in for Umeng Share's UMImage (not served by any registry): the share sheet gets text, title and link only, so
// the picture is not passed on.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
