/*
 * Abstract binding for a form layout. It holds a check box, three text inputs (name, description
 * and URL), a help text, a radio button and an error text, bound to one AnswerViewModel variable
 * that a subclass stores through setViewModel. The constructor only stores the views it is given,
 * in a fixed parameter order.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.enummaps.AnswerViewModel;

public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final EditText urlInput;
    // Variable values
    protected AnswerViewModel viewModel;

    protected FormBinding(Object component, View root, int index, CheckBox checkBox, EditText nameInput, EditText descriptionInput, EditText urlInput, TextView helpText, RadioButton radioButton, TextView errorText) {
        super(component, root, index);
        this.checkBox = checkBox;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.urlInput = urlInput;
        this.helpText = helpText;
        this.radioButton = radioButton;
        this.errorText = errorText;
    }

    public abstract void setViewModel(@Nullable AnswerViewModel viewModel);
}
