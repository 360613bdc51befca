/*
 * Finds the header, progress bar and web view of the sign-in layout and holds them as fields that
 * do not change after bind. inflate creates the layout without attaching it and adds it to the
 * parent only on request. It then calls bind, which walks the three ids in order and throws with
 * the name of the first one missing.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavik.one.R;
import com.prilavik.one.views.ScreenHeader;

/**
 * View binding for the sign-in screen (fragment_authenticate): the header, the load progress bar
 * and the sign-in web view.
 */
public final class FragmentAuthenticateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScreenHeader header;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webBrowser;

    private FragmentAuthenticateBinding(@NonNull View rootView, @NonNull ScreenHeader header,
            @NonNull ProgressBar progressBar, @NonNull WebView webBrowser) {
        this.rootView = rootView;
        this.header = header;
        this.progressBar = progressBar;
        this.webBrowser = webBrowser;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the layout's own root, which is the view given to bind, not a parent.
        return rootView;
    }

    @NonNull
    public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, XML layout params on the root are dropped, and the caller must supply
        // them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
        // attachToParent true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthenticateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.header;
            ScreenHeader header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webBrowser;
            WebView webBrowser = rootView.findViewById(id);
            if (webBrowser == null) {
                break missingId;
            }

            return new FragmentAuthenticateBinding(rootView, header, progressBar, webBrowser);
        }
        // getResourceName returns the full resource name of the failed id, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
