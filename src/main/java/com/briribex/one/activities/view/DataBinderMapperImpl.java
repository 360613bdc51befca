/*
 * Maps layout resource ids and layout tags to binding classes for the data binding runtime.
 * getDataBinder first turns a layout id into a small local constant through layoutIds. It then
 * checks the root view's tag against the string expected for that layout before it constructs the
 * binding. getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString
 * turns a BR variable id back into its name. collectDependencies names two more mappers, which the
 * runtime can consult for layouts not listed here.
 */
package com.briribex.one.activities.view;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.binding.ActivityInfoBinding;
import com.briribex.one.activities.view.binding.PrivacySelectorDialogBindingImpl;
import com.briribex.one.activities.view.binding.RankingEntryBindingImpl;
import com.briribex.one.activities.view.binding.TrackerItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 so that 0, which SparseIntArray.get returns for an absent key,
     * can mean "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYINFO = 1;

    private static final int LAYOUT_APPCALENDARFIELDITEM = 2;

    private static final int LAYOUT_TRACKERACTIVITYLOGENTRY = 3;

    private static final int LAYOUT_TRACKERPRIVACYSELECTORDIALOG = 4;

    private static final int LAYOUT_TRACKERRANKINGENTRY = 5;

    /**
     * Filled once in the static block below; keys are R.layout ids and values are the LAYOUT_
     * constants switched on in getDataBinder.
     */
    private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(5);

    static {
        layoutIds.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
        layoutIds.put(R.layout.app_calendar_field_item, LAYOUT_APPCALENDARFIELDITEM);
        layoutIds.put(R.layout.tracker_activity_log_entry, LAYOUT_TRACKERACTIVITYLOGENTRY);
        layoutIds.put(R.layout.tracker_privacy_selector_dialog, LAYOUT_TRACKERPRIVACYSELECTORDIALOG);
        layoutIds.put(R.layout.tracker_ranking_entry, LAYOUT_TRACKERRANKINGENTRY);
    }

    /**
     * Builds a new list on each call holding the library's base-adapters mapper and the mapper in
     * com.briribex.one.utils.
     */
    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.briribex.one.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for a layout id missing from layoutIds. For a known layout the root must carry
     * a tag, and the tag must equal "layout/<name>_0", or an IllegalArgumentException is thrown
     * rather than binding the view to the wrong class.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYINFO: {
                    if ("layout/activity_info_0".equals(tag)) {
                        return new ActivityInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
                }
                // The app_calendar_field_item layout is paired here with TrackerStatusBindingImpl,
                // while the tag check still uses the app_calendar_field_item name.
                case  LAYOUT_APPCALENDARFIELDITEM: {
                    if ("layout/app_calendar_field_item_0".equals(tag)) {
                        return new com.briribex.one.activities.view.binding.TrackerStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for app_calendar_field_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TRACKERACTIVITYLOGENTRY: {
                    if ("layout/tracker_activity_log_entry_0".equals(tag)) {
                        return new TrackerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tracker_activity_log_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_TRACKERPRIVACYSELECTORDIALOG: {
                    if ("layout/tracker_privacy_selector_dialog_0".equals(tag)) {
                        return new PrivacySelectorDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tracker_privacy_selector_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_TRACKERRANKINGENTRY: {
                    if ("layout/tracker_ranking_entry_0".equals(tag)) {
                        return new RankingEntryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tracker_ranking_entry is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty array. For a known layout it only checks that the first
     * view has a tag, so in every case where it does not throw, it returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * A null or unlisted tag gives 0, otherwise the stored R.layout id; the null check guards the
     * unboxing.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for an id not registered in InnerBrLookup, as SparseArray.get does for missing
     * keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * A nested holder class, so this table is built only when convertBrIdToString first reads
     * sKeys.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.clickHandler, "clickHandler");
            sKeys.put(BR.itemModel, "itemModel");
            sKeys.put(BR.itemViewModel, "itemViewModel");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Keys are the same tag strings getDataBinder compares against, so a new layout needs an entry
     * here, in layoutIds and in the switch.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_info_0", R.layout.activity_info);
            sKeys.put("layout/app_calendar_field_item_0", R.layout.app_calendar_field_item);
            sKeys.put("layout/tracker_activity_log_entry_0", R.layout.tracker_activity_log_entry);
            sKeys.put("layout/tracker_privacy_selector_dialog_0", R.layout.tracker_privacy_selector_dialog);
            sKeys.put("layout/tracker_ranking_entry_0", R.layout.tracker_ranking_entry);
        }
    }
}
