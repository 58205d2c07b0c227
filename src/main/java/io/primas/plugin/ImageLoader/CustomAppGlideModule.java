/*
 * Configures Glide for the app. applyOptions sets executors that report uncaught failures through
 * LogManager, a memory cache sized to two screens, default options that prefer RGB_565 decoding
 * with no transforms, and error-only logging. registerComponents sends network loads of GlideUrl
 * models through the OkHttpClient from ProgressManager. Glide calls both methods while it builds
 * its singleton, before the first request runs.
 */
package io.primas.plugin.ImageLoader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import io.primas.util.LogManager;
import io.primas.widget.glideImage.ProgressManager;

import java.io.InputStream;

/**
 * Glide配置
 */
public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Passes uncaught exceptions from Glide's executors to LogManager.
        GlideExecutor.UncaughtThrowableStrategy strategy = LogManager::logException;
        // The source executor runs fetches and decoding of source data, and the disk cache
        // executor runs cache reads, so failures on either kind of thread reach the same strategy.
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(strategy));
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(strategy));

        // 内存缓存配置
        MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2f)
                .build();
        // The calculator sizes the cache as two screens of ARGB_8888 pixels, capped by its own
        // memory limit: a 1080x1920 screen gives 1080*1920*4*2 = 16,588,800 bytes, about 16.6 MB.
        builder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));

        // 默认图像的配置
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)//每个像素2个字节
                .dontTransform()
        );

        builder.setLogLevel(6);// 6: android.util.Log.ERROR

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace drops the default GlideUrl to InputStream loaders, so every such fetch uses the
        // given client.
        super.registerComponents(context, glide, registry);

        //网络图片使用ProgressManager提供的OkHttpClient加载
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not read GlideModule entries from the manifest, so a module
        // declared there is ignored.
        return false;
    }


}
