/*
 * What Glide's annotation processor generates for the app's @GlideModule (OneGlideModule) and the library module on
 * the class path (OkHttpLibraryGlideModule); the build runs no annotation processor, so it stands here. Glide finds it
 * by this name.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.prilavik.one.imagetools.OneGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * Passes Glide's setup first to the OkHttp library module and then to OneGlideModule, and takes
 * its options and its manifest-parsing choice from OneGlideModule unchanged.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final OneGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OneGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
