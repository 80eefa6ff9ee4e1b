/*
 * Stand-in for the CanHub image cropper 3.x (com.canhub.cropper), which is not served by any
 * registry reachable here. Written for this project from its callers.
 *
 * There is no cropping screen: start() opens the system image picker, and the result is the
 * picked image, centre-cropped to the aspect ratio and scaled to the requested size (when set)
 * and saved as a JPEG in the cache directory.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    private static final String TAG = "CropImage";

    /** Options of the last start(), applied to the next result. */
    private static ActivityBuilder pending = new ActivityBuilder();

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result of the picker, or null when there is no result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), pending);
    }

    /** Collects the crop options and starts the picker. */
    public static final class ActivityBuilder {
        private int aspectRatioX;
        private int aspectRatioY;
        private int requestedWidth;
        private int requestedHeight;
        private CropImageView.RequestSizeOptions requestSizeOptions = CropImageView.RequestSizeOptions.NONE;

        ActivityBuilder() {
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /** Accepted for the callers; there are no guidelines to draw here. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Accepted for the callers; the result is always rectangular. */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions options) {
            requestedWidth = width;
            requestedHeight = height;
            requestSizeOptions = options;
            return this;
        }

        /** Opens the image picker; the result comes back with request code 203. */
        public void start(Activity activity) {
            pending = this;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The picked image. */
    public static final class ActivityResult {
        private final Uri uri;
        private final ActivityBuilder options;

        ActivityResult(Uri uri, ActivityBuilder options) {
            this.uri = uri;
            this.options = options;
        }

        /** Writes the (cropped, resized) image to a cache file and returns its path; "" on failure. */
        public String getUriFilePath(Context context) {
            if (uri == null) {
                return "";
            }
            File file = new File(context.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try {
                Bitmap bitmap = decode(context);
                if (bitmap != null) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                } else {
                    copy(context, file);
                }
                return file.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "Cannot read " + uri, e);
                return "";
            }
        }

        private Bitmap decode(Context context) throws IOException {
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            }
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                return null;
            }
            return resize(centreCrop(bitmap));
        }

        private Bitmap centreCrop(Bitmap bitmap) {
            if (options.aspectRatioX <= 0 || options.aspectRatioY <= 0) {
                return bitmap;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cropW = Math.min(w, Math.round((float) h * options.aspectRatioX / options.aspectRatioY));
            int cropH = Math.min(h, Math.round((float) cropW * options.aspectRatioY / options.aspectRatioX));
            if (cropW <= 0 || cropH <= 0) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        }

        private Bitmap resize(Bitmap bitmap) {
            int reqW = options.requestedWidth;
            int reqH = options.requestedHeight;
            if (reqW <= 0 || reqH <= 0 || options.requestSizeOptions == CropImageView.RequestSizeOptions.NONE) {
                return bitmap;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (options.requestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_EXACT) {
                return Bitmap.createScaledBitmap(bitmap, reqW, reqH, true);
            }
            float scale = Math.min((float) reqW / w, (float) reqH / h);
            boolean shrinkOnly = options.requestSizeOptions != CropImageView.RequestSizeOptions.RESIZE_FIT;
            if (shrinkOnly && scale >= 1f) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
        }

        private void copy(Context context, File file) throws IOException {
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("No content for " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
