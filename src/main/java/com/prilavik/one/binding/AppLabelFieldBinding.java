/*
 * Fills the label field layout into a parent and wraps its two text views, a label and its value.
 * The views become children of the given parent, so getRoot returns that parent. bind casts
 * whatever view it gets to ViewGroup.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilavik.one.R;

/**
 * Plain view lookup with no data binding. The layout has a merge root, so the views are added to
 * the given parent and the parent is the root.
 */
public final class AppLabelFieldBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView labelLabel;

  @NonNull
  public final TextView labelText;

  private AppLabelFieldBinding(@NonNull ViewGroup rootView, @NonNull TextView labelLabel,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelLabel = labelLabel;
    this.labelText = labelText;
  }

  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLabelFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the new views to parent as children, which is why parent must
    // not be null.
    inflater.inflate(R.layout.app_label_field, parent);
    return bind(parent);
  }

  @NonNull
  public static AppLabelFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.labelLabel;
      TextView labelLabel = rootView.findViewById(id);
      if (labelLabel == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // A rootView that is not a ViewGroup fails here with a ClassCastException, after both
      // lookups have already succeeded.
      return new AppLabelFieldBinding((ViewGroup) rootView, labelLabel, labelText);
    }
    // getResourceName yields the package-qualified entry name, so the message tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
