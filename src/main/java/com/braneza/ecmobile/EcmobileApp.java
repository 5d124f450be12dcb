/*
 * Runs once per process at start-up. It builds display options that show default_image while
 * loading, for empty URIs and on failure, and that cache images in memory. It then makes these
 * options the image loader's defaults.
 */
package com.braneza.ecmobile;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valviza.baozhanggui.R;

/**
 * The application: sets up the image loader and the display options every picture uses.
 */
public class EcmobileApp extends Application {
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        // Static so that screens can pass the same options to displayImage; the field is null
        // until onCreate has run.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .build();
        // The guard leaves an already initialised loader untouched instead of setting it up a
        // second time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(options).build());
        }
    }
}
