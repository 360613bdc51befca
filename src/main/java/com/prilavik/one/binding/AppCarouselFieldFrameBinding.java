/*
 * Inflates the carousel frame layout, an image with a caption, and wraps the two views, adding the
 * new root to a parent only on request. Both inflate paths end in bind, which throws with the name
 * of the first id it cannot find. bind can also wrap a view inflated elsewhere.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavik.one.R;

/**
 * Plain view lookup with no data binding. The fields are fixed once bind returns.
 */
public final class AppCarouselFieldFrameBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView frameCaption;

  private AppCarouselFieldFrameBinding(@NonNull View rootView, @NonNull ImageView frameImage,
      @NonNull TextView frameCaption) {
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.frameCaption = frameCaption;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCarouselFieldFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params, so
    // the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCarouselFieldFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent still supplies layout params, then added by hand.
    View root = inflater.inflate(R.layout.app_carousel_field_frame, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCarouselFieldFrameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.frameImage;
      ImageView frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.frameCaption;
      TextView frameCaption = rootView.findViewById(id);
      if (frameCaption == null) {
        break missingId;
      }

      return new AppCarouselFieldFrameBinding(rootView, frameImage, frameCaption);
    }
    // Reached only through a break, so id is the lookup that returned null; frameImage is checked
    // before frameCaption, so it is named first when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
