package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import io.primas.plugin.ImageLoader.CustomAppGlideModule;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule: Glide looks this class
 * up by name, applies CustomAppGlideModule through it and builds GlideRequests as request managers.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Built in the constructor, so every Glide callback goes to this one module instance.
   */
  private final CustomAppGlideModule appGlideModule;

  /**
   * Takes no arguments, because Glide creates this class by name at startup.
   */
  GeneratedAppGlideModuleImpl() {
    appGlideModule = new CustomAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Whether manifest-declared GlideModules are parsed is left to CustomAppGlideModule.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  Set<Class<?>> getExcludedModuleClasses() {
    // No LibraryGlideModule is excluded.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Returns a new factory on each call; the factory has no state.
    return new GeneratedRequestManagerFactory();
  }
}
