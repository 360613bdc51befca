/*
 * Copies text typed into an EditText into the view-model field bound to a control, and reformats
 * numeric text boxes when they gain or lose focus. afterTextChanged handles search controls, whose
 * text always goes to the field named by getSearchText, and text boxes, whose value goes to the
 * field named by getText. Text boxes store a parsed number or a string, depending on the keyboard
 * type and the field's type. Each write marks the model changed. onFocusChange is registered only
 * for number text boxes, so its cast to TextBoxControl holds.
 */
package com.prilavik.one.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.briribex.one.engine.controls.layout.BaseControl;
import com.briribex.one.engine.controls.layout.SearchControl;
import com.briribex.one.engine.controls.layout.TextBoxControl;
import com.briribex.one.engine.microapps.appdata.AppDataField;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.utils.DateFormatUtil;

public class ControlInputWatcher implements TextWatcher, View.OnFocusChangeListener {
	private EditText editText;
	private ViewModelFields microApp;
	private BaseControl control;
	
	public ControlInputWatcher(EditText editText, BaseControl control, ViewModelFields microApp) {
		this.editText = editText;
		this.microApp = microApp;
		this.control = control;
		if (control instanceof TextBoxControl && ((TextBoxControl)control).getKeyboardType() == TextBoxControl.KeyboardType.Number) {
            this.editText.setOnFocusChangeListener(this);
		}
	}

    private boolean isValueValid() {
        // The text box's getText value is used as the field name. An unknown field counts as
        // valid, so the parsed number is kept as a number.
        AppDataField field = microApp.getField(((TextBoxControl)this.control).getText());
        return field == null || field.getType().isNumeric();
    }

    private boolean isNumberField() {
        return ((TextBoxControl)control).getKeyboardType() == TextBoxControl.KeyboardType.Number;
    }
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (control instanceof SearchControl) {
			BindingResolver.setFieldValue(microApp, ((SearchControl)control).getSearchText(), s.toString());
			microApp.setChanged(true);
		}
		else if (control instanceof TextBoxControl) {
			Object value;
			if (isNumberField()) {
				value = DateFormatUtil.parseLocalizedDouble(s.toString());
				// A bound field that exists but is not numeric gets the number's string form, so a
				// parsed 12 is stored as "12.0".
				if (!isValueValid()) {
					value = value.toString();
				}
			}
			else {
				value = s.toString();
			}
			String fieldName = ((TextBoxControl)control).getText();
			// Writing only on a real difference keeps setChanged from firing when the text is
			// re-set to the same value.
			if (!value.equals(BindingResolver.getFieldValue(microApp, fieldName))) {
				BindingResolver.setFieldValue(microApp, fieldName, value);
				microApp.setChanged(true);
			}
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if (isNumberField()) {
            // Detaching the watcher keeps the setText below from re-entering afterTextChanged
            // while the text is being reformatted.
            editText.removeTextChangedListener(this);
            double d = DateFormatUtil.parseLocalizedDouble(editText.getText().toString());
            // hasFocus picks the format: one form for editing and another once the field loses
            // focus.
            editText.setText(DateFormatUtil.formatNumber(d, hasFocus));
            editText.addTextChangedListener(this);
        }

	}
}
