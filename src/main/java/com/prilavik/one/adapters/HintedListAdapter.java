/*
 * Feeds a spinner whose row 0 is a hint and whose later rows come from a view model list field, so
 * position p maps to list index p-1. The constructor keeps the control's data source key; bindData
 * looks that key up, swaps in the list and resolves the hint, and both view methods draw their
 * rows through createItemView.
 */
package com.prilavik.one.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briribex.one.engine.controls.layout.SelectControl;
import com.briribex.one.engine.microapps.appdata.AppDataField;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter whose first row shows a hint, with the remaining rows
 * bound from a view model list field.
 */
public class HintedListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<?> items;
    private String bindingKey;
    private String hintText;
    private String displayMember;
    private int gravity = Gravity.START;
    private Context context;

    public HintedListAdapter(SelectControl control, Context context) {
        bindingKey = control.getDataSource();

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * A new TextView is inflated on each call. Row 0 shows the hint with empty text, and in the
     * dropdown it is collapsed to zero height and hidden so the hint cannot be picked. Other rows
     * show a String item as is and a view model item through the display member binding; any other
     * item, or a view model with no display member, gets empty text.
     */
    private View createItemView(int position, View convertView, ViewGroup parent, boolean fromDropDown){
        TextView result = (TextView) inflater.inflate(R.layout.item_spinner, parent, false);
        result.setGravity(gravity);
        String value = "";
        if(position == 0){
            if(fromDropDown) {
                result.setHeight(0);
                result.setVisibility(View.GONE);
            }
            result.setHint(hintText);
        }
        else {
            Object item = items.get(position-1);
            if(item instanceof String){
                value = (String) item;
            }
            else if(item instanceof ViewModelFields){
                if(displayMember != null){
                    value = BindingResolver.resolveBindings((ViewModelFields) item, context, displayMember);
                }
            }
        }
        result.setText(value);
        return result;
    }

    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    public void bindData(SelectControl control, ViewModelFields viewModel){

        displayMember = control.getDisplayMember();

        // An empty display member counts as none, so view model rows then render empty.
        if(displayMember != null && displayMember.isEmpty()){
            displayMember = null;
        }

        boolean shouldNotify = false;
        boolean wasEmpty = isEmpty();
        if (DateFormatUtil.isNotEmpty(bindingKey)) {
            AppDataField ads = viewModel.getField(bindingKey);
            if(ads != null && ads.isList()) {
                Object value = ads.getInternalValue();
                // The list is replaced, and listeners notified, only when the field holds a
                // different list object; binding the same object again causes no notify.
                if (items != value) {
                    items = (ArrayList) value;
                    shouldNotify = true;
                }
                if(shouldNotify) {
                    notifyDataSetChanged();
                }
            }
            else{
                // field missing or not a list: leave the hint untouched as well
                return;
            }
        }

        // A null or empty watermark keeps the previous hint. The hint is also resolved when no
        // binding key is set.
        if(control.getWatermarkText() != null && !control.getWatermarkText().isEmpty()){
            hintText = BindingResolver.resolveBindings(viewModel, context, control.getWatermarkText());
        }
    }

    @Override
    public int getCount() {
        // One extra row for the hint, so an unbound adapter still counts 1; with 3 items the count
        // is 4.
        return items != null ? 1 + items.size() : 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent, true);
    }

    @Override
    public Object getItem(int position) {
        // The hint row has no backing item; position 3 returns items[2].
        if(position == 0){
            return null;
        }
        return items.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = createItemView(position, convertView, parent, false);
        // Only the closed spinner view drops its padding; dropdown rows keep the layout's padding.
        result.setPaddingRelative(0, 0, 0, 0);
        return result;
    }
}
