/*
 * Looks up three required buttons inside a LinearLayout root and holds them with no variables or
 * observers. inflate creates the view tree and then hands it to bind, which fails as soon as one
 * of the ids is not found.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThreeButtonBarBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    private ThreeButtonBarBinding(@NonNull LinearLayout root, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThreeButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and then adds the view by hand when attachToParent is
     * true. In that case parent must be non-null, or addView throws.
     */
    @NonNull
    public static ThreeButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets each failed lookup jump to one error path. Because id is set before
     * each findViewById, the exception names the exact view that was not found. rootView must
     * itself be a LinearLayout, or the cast fails.
     */
    @NonNull
    public static ThreeButtonBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361973;
            Button firstButton = rootView.findViewById(id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131361974;
            Button secondButton = rootView.findViewById(id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362269;
            Button thirdButton = rootView.findViewById(id);
            if (thirdButton == null) {
                break missingId;
            }

            return new ThreeButtonBarBinding((LinearLayout) rootView, firstButton, secondButton,
                    thirdButton);
        }
        // getResourceName turns the missing id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
