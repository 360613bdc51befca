/*
 * An abstract binding for the ticket submission screen. It holds the app bar, a RecyclerView,
 * several labels, the name, email and message input layouts, a progress bar, the submit button and
 * an attachment container. Two bindable values sit alongside them: a ZendeskSubmitTicketViewModel
 * and the activity's click handlers. Subclasses implement both setters and move the values into
 * the views. inflate builds the layout with no parent, so the caller must place the returned root
 * itself.
 */
package com.prilavik.one.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.briribex.one.zendesk.viewmodels.ZendeskSubmitTicketViewModel;

public abstract class ZendeskSubmitTicketBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final TextView subjectLabel;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView emailLabel;

  /**
   * A ConstraintLayout helper that positions itself against the edge of the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout attachmentContainer;

  @NonNull
  public final TextView counterLabel;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final TextView footerLabel;

  /**
   * Both of these stay null until their subclass setters run.
   */
  @Bindable
  protected ZendeskSubmitTicketViewModel mViewModel;

  @Bindable
  protected com.prilavik.one.zendesk.view.ui.ZendeskSubmitTicketActivity.Handlers mClickHandler;

  /**
   * Stores the sixteen views as they are passed. The order must match the casts in the subclass
   * constructor.
   */
  protected ZendeskSubmitTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar, RecyclerView ticketList,
      TextView subjectLabel, TextInputLayout emailLayout, TextView emailLabel, Barrier barrier,
      TextInputLayout nameLayout, TextInputEditText nameInput, TextView descriptionLabel,
      TextView attachmentLabel, ProgressBar progressBar, Button submitButton,
      FrameLayout attachmentContainer, TextView counterLabel, TextInputLayout messageLayout,
      TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ticketList = ticketList;
    this.subjectLabel = subjectLabel;
    this.emailLayout = emailLayout;
    this.emailLabel = emailLabel;
    this.barrier = barrier;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.descriptionLabel = descriptionLabel;
    this.attachmentLabel = attachmentLabel;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.attachmentContainer = attachmentContainer;
    this.counterLabel = counterLabel;
    this.messageLayout = messageLayout;
    this.footerLabel = footerLabel;
  }

  public abstract void setViewModel(@Nullable ZendeskSubmitTicketViewModel viewModel);

  public abstract void setClickHandler(
      @Nullable com.prilavik.one.zendesk.view.ui.ZendeskSubmitTicketActivity.Handlers clickHandler);

  @NonNull
  public static ZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout attributes are not resolved
    // against any parent, and nothing is attached.
    return ViewDataBinding.inflateInternal(inflater, 2131558456, null, false, component);
  }
}
