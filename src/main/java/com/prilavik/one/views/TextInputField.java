/*
 * Edits a text value bound to a view-model field, with a keyboard chosen by the control's type,
 * optional password masking and fixed-height multiline entry. onInitialize configures the EditText
 * once and attaches a watcher for later edits. onUpdate writes the resolved model text back into
 * the field and, for number keyboards, installs a digits-only key listener the first time it runs.
 * A touch handler keeps a parent scroll view from taking over scrolling that belongs inside a
 * multiline box whose text overflows.
 */
package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briribex.one.engine.controls.layout.TextBoxControl;
import com.briribex.one.engine.controls.layout.TextBoxControl.KeyboardType;
import com.briribex.one.engine.microapps.MicroAppHost;
import com.briribex.one.engine.microapps.appdata.AppDataField;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.metrics.Metrics;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.DateFormatUtil;
import com.prilavik.one.utils.ControlInputWatcher;

import java.text.DecimalFormatSymbols;

@SuppressLint("ViewConstructor")
public class TextInputField extends AppFieldLayout<TextBoxControl> implements FieldView
{
    private EditText editText;
    /**
     * Label text; it exists only when the engine version is below 6 and is null otherwise.
     */
    private TextView secondaryText;
    /**
     * False means a digits key listener is still due; only the Number keyboard clears it, and
     * setKeyListener sets it again after installing the listener.
     */
    private boolean keyListenerSet;

    /**
     * Create new field
     * @param context Context
     * @param oneControl Control
     */
    public TextInputField(Context context, MicroAppHost microApp, TextBoxControl oneControl,
                          ViewModelFields viewModel, Metrics.MetricsId metricsId)
    {
        super(context, microApp, oneControl, viewModel, metricsId);
    }

    @Override
    protected void onInitialize()
    {
        //Inflate XML layout
        inflate(getContext(), R.layout.field_text_input, this);

        //Alignment
        setGravity(Gravity.CENTER_VERTICAL);

        //Get references to UI elements
        editText = findViewById(R.id.value_text);

        // Older engines show the summary label; newer ones align the text using the control's
        // alignment, pinned to the top so multiline text starts at the first line.
        if (getCloudApplication().getEngineVersion() < 6)
        {
            secondaryText = findViewById(R.id.summary_text);
            secondaryText.setVisibility(View.VISIBLE);
        }
        else
            editText.setGravity(getOneControl().getAlignment().getGravity() | Gravity.TOP);

        //Initialize multiline behaviour
        final int lines = getOneControl().getHeight();
        // The control height counts text lines: above 1, min and max are both set to it, so the
        // box keeps that size and scrolls any extra text.
        if (lines > 1)
        {
            editText.setSingleLine(false);
            editText.setMinLines(lines);
            editText.setMaxLines(lines);
            editText.setOnTouchListener((v, event) -> onEditTouch(lines, v, event));
        }
        else
            editText.setSingleLine(true);

        //Initialize password input
        if (getOneControl().isPassword())
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        //Initialize values
        keyListenerSet = true; //Only number fields get a digits key listener in onUpdate()
        switch (getOneControl().getKeyboardType())
        {
            case Url:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                break;

            case EMail:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;

            case Number:
                // Signed decimal input; the accepted characters are narrowed later by
                // setKeyListener.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                keyListenerSet = false;
                break;
        }


        //Watch for value changes in entry field - react on keystroke completed event
        ControlInputWatcher watcher = new ControlInputWatcher(editText, getOneControl(), getViewModel());
        // Attached after the input type is configured, it also sees the text that onUpdate sets
        // through setText.
        editText.addTextChangedListener(watcher);
    }

    /**
     * Lock current scroll view after user has started scrolling inside the edit text control
     * (Otherwise the view above and below will scroll)
     * @param lines Limit
     * @param v Edit text control
     * @param ev Touch event
     */
    private boolean onEditTouch(int lines, View v, MotionEvent ev)
    {
        // Only when the text has more lines than the visible height does the box need its own
        // scrolling; otherwise the parent handles the gesture as usual.
        if (editText.getLineCount() > lines)
        {
            int action = (ev.getAction() & MotionEvent.ACTION_MASK);
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Returning false lets the EditText go on to handle the touch itself.
        return false;
    }

    /**
     * Set key listener for entry field to number authorized characters
     * @param textControl <code>True</code> if the key listener should accept the locale's decimal separator,
     *                    otherwise , . and + are accepted
     */
    private void setKeyListener(boolean textControl)
    {
        // Runs once per field, so later updates do not replace the listener even if the numeric
        // state of the field changes.
        if (!keyListenerSet)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();

            StringBuilder builder = new StringBuilder();

            builder.append("0123456789-");

            // Example: for a numeric field in a locale whose separator is ',' the accepted set is
            // "0123456789-,"; for a non-numeric field with a number keyboard it is
            // "0123456789-,.+".
            if (textControl)
                builder.append(symbols.getDecimalSeparator());
            else
                builder.append(',').append('.').append('+');

            editText.setKeyListener(DigitsKeyListener.getInstance(builder.toString()));
            keyListenerSet = true;
        }
    }

    @Override
    protected void onUpdate()
    {
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = getCompletionCallback();
        
        //Set watermark
        String wt = BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getWatermarkText());        
        editText.setHint(wt);
        
        //Assign value
        String txt = getOneControl().getText();
        AppDataField fld = getViewModel().getField(txt);

        // The field must exist and have a numeric type; a number keyboard alone does not make the
        // value numeric.
        boolean isNumeric = (getOneControl().getKeyboardType() == KeyboardType.Number
                && fld != null && fld.getType().isNumeric());

        setKeyListener(isNumeric);

        if (txt != null)
        {
            txt = BindingResolver.resolveBindings(getViewModel(), getContext(), txt);
            // Numeric text must parse as a double; empty text becomes 0, and the format depends on
            // whether the field currently has focus.
            if (isNumeric)
                txt = DateFormatUtil.formatNumber(DateFormatUtil.isNotEmpty(txt) ? Double.parseDouble(txt) : 0, editText.hasFocus());

            editText.setText(txt);    
            // Puts the cursor after the last character; the null check keeps the call from failing
            // on a null result.
            editText.setSelection(txt != null ? txt.length() : 0); //Move cursor to end of text
        }

        // Copy summary if using old layout
        if (getCloudApplication().getEngineVersion() < 6)
        {
            String label = BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getLabel());
            secondaryText.setText(label);
        }

        // The callback captured at the start runs only after the hint, the text and the label are
        // set.
        invokeCallback(callback);
    }
    
    @Override
    public void updateContentDescription()
    {
        //Accessibility hint
        String accTxt = BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText());        
        editText.setContentDescription(accTxt);
    }

    @Override
    public void setAccessibilityImportance(int mode)
    {
        editText.setImportantForAccessibility(mode);

        // Matches the version check in onInitialize, because secondaryText is assigned only under
        // it.
        if (getCloudApplication().getEngineVersion() < 6)
            secondaryText.setImportantForAccessibility(mode);
    }
}
