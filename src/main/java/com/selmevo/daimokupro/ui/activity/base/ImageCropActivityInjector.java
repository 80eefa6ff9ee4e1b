package com.selmevo.daimokupro.ui.activity.base;

import com.selmevo.daimokupro.monetization.ContextHolder;

/**
 * Assigns the field directly, so BaseImageCropActivity's component must stay visible to this
 * package.
 */
public final class ImageCropActivityInjector {
    public static void setContextHolder(BaseImageCropActivity baseImageCropActivity, ContextHolder contextHolder) {
        baseImageCropActivity.component = contextHolder;
    }
}
