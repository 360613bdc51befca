/*
 * View-binding holder for an item made of a FrameLayout root with a label TextView and an icon
 * ImageView. inflate creates the view and hands it to bind. bind looks up both children by id and
 * fails at once, naming the first one it cannot find.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavik.one.R;

public final class LabelIconItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final ImageView iconImageView;

  private LabelIconItemBinding(@NonNull FrameLayout rootView, @NonNull TextView itemLabel,
      @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
    this.iconImageView = iconImageView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LabelIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards, so bind always runs on the
    // item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding that view's id. Example: if
    // the label is found but the icon is missing, id stays R.id.iconImageView and the exception
    // names that resource.
    missingId: {
      id = R.id.itemLabel;
      TextView itemLabel = rootView.findViewById(id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new LabelIconItemBinding((FrameLayout) rootView, itemLabel, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
