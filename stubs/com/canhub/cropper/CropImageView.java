/*
 * Stand-in for the CanHub image cropper 3.x (com.canhub.cropper), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.canhub.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The cropping view; this project uses only its option enums. */
public class CropImageView extends FrameLayout {
    /** When the crop guidelines are drawn. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** Shape of the crop window. */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    /** How the cropped image is brought to the requested size. */
    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
