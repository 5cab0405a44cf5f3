/*
 * Stand-in for imagepicker (dhaval2404; JitPack com.github.dhaval2404:imagepicker, not served here).
 * Holds only what the app calls.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the system camera or content picker for an image. The result comes back to the caller's
 * onActivityResult: RESULT_OK with the picked file's Uri as the Intent data.
 */
public class ImagePicker {

    /** Result code of a failed pick; {@link #getError} gives its message. */
    public static final int RESULT_ERROR = 64;

    /** Request code the picker is started with. */
    private static final int REQUEST_CODE = 4201;

    /** Extra of a RESULT_ERROR Intent holding the error message. */
    private static final String EXTRA_ERROR = "error";

    /** Kotlin-style access used by some callers: {@code ImagePicker.Companion.with(...)}. */
    public static final Companion Companion = new Companion();

    public static Builder with(Activity activity) {
        return Companion.with(activity);
    }

    public static Builder with(Fragment fragment) {
        return Companion.with(fragment);
    }

    public static String getError(Intent data) {
        return Companion.getError(data);
    }

    /** Holder of the static entry points. */
    public static final class Companion {

        private Companion() {
        }

        /** The result goes to the activity's onActivityResult. */
        public Builder with(Activity activity) {
            return new Builder(activity, null);
        }

        /** The result goes to the fragment (and through its activity's onActivityResult). */
        public Builder with(Fragment fragment) {
            return new Builder(null, fragment);
        }

        /** The message of a RESULT_ERROR Intent. */
        public String getError(Intent data) {
            String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            return error != null ? error : "Bilinmeyen hata";
        }
    }

    /** Settings of one pick; {@link #start} opens the picker. */
    public static class Builder {

        private final Activity mActivity;
        private final Fragment mFragment;
        private boolean mCamera = false;
        private String[] mMimeTypes = new String[0];
        // The system picker hands back the original file: cropping, the size cap (KB) and the
        // largest width and height are kept as settings only.
        private boolean mCrop;
        private int mMaxSize;
        private int mMaxWidth;
        private int mMaxHeight;

        private Builder(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        public Builder crop() {
            mCrop = true;
            return this;
        }

        /** Takes a new photo with the camera app. */
        public Builder cameraOnly() {
            mCamera = true;
            return this;
        }

        /** Picks an existing image through the system content picker. */
        public Builder galleryOnly() {
            mCamera = false;
            return this;
        }

        /** MIME types the content picker offers, e.g. image/png and image/jpeg. */
        public Builder galleryMimeTypes(String[] mimeTypes) {
            mMimeTypes = mimeTypes;
            return this;
        }

        public Builder compress(int maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            mMaxWidth = width;
            mMaxHeight = height;
            return this;
        }

        /** Starts the camera or content picker for a result with {@link #REQUEST_CODE}. */
        public void start() {
            Intent intent;
            if (mCamera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                if (mMimeTypes.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mMimeTypes);
                }
            }
            if (mFragment != null) {
                mFragment.startActivityForResult(intent, REQUEST_CODE);
            } else {
                mActivity.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
}
