package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briribex.one.engine.controls.layout.FormattedControl;
import com.briribex.one.engine.controls.layout.FormattedControl.StyledText;
import com.briribex.one.engine.controls.layout.ImageControl;
import com.briribex.one.engine.microapps.MicroAppHost;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.metrics.Metrics;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.DateFormatUtil;
import com.prilavik.one.imagetools.ImageDrawable;
import com.prilavik.one.imagetools.ImageLoader;
import com.prilavik.one.imagetools.ImageUrlKtKt;
import com.prilavik.one.imagetools.ImageUtils;

import java.util.List;

/**
 * Shows up to four text lines, with an optional leading icon, trailing icon or both. The field
 * takes no focus or clicks.
 */
@SuppressLint("ViewConstructor")
public class IconListField extends AppFieldLayout<FormattedControl>
{
    private ImageView leadingIcon;
    private ImageView trailingIcon;
    private TextView[] labelViews;

    /**
     * Create new field
     * @param context Context
     * @param oneControl Control
     */
    public IconListField(Context context, MicroAppHost microApp, FormattedControl oneControl,
                         ViewModelFields viewModel, Metrics.MetricsId metricsId)
    {
        super(context, microApp, oneControl, viewModel, metricsId);
    }

    @Override
    protected void onInitialize()
    {
        //Inflate XML layout
        inflate(getContext(), R.layout.field_text_list, this);

        //Get references to UI elements
        LinearLayout textContainer = findViewById(R.id.text_container);

        // Exactly four lines exist, so styled texts beyond the fourth are never shown.
        labelViews = new TextView[] {
            findViewById(R.id.text_line_1),
            findViewById(R.id.text_line_2),
            findViewById(R.id.text_line_3),
            findViewById(R.id.text_line_4)
        };

        //Number of icons and margins taken by them
        int weights = 0;
        int marginLeft = 0;
        int marginRight = 0;

        //Check for icons
        if (getOneControl().isImageLeft())
        {
            // The icon views are assigned only when enabled. onUpdate and
            // setAccessibilityImportance check the same flags before using them.
            leadingIcon = findViewById(R.id.lead_icon);
            ((View)leadingIcon.getParent()).setVisibility(VISIBLE);
            weights++;

            marginLeft = ImageUtils.dpToPx(2);
        }

        if (getOneControl().isImageRight())
        {
            trailingIcon = findViewById(R.id.trail_icon);
            ((View)trailingIcon.getParent()).setVisibility(VISIBLE);
            weights++;

            marginRight = ImageUtils.dpToPx(2);
        }

        //Adjust weight of text view
        if (weights > 0)
        {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textContainer.getLayoutParams();
            // Each visible icon takes one unit of weight from the text container. For example,
            // with both icons the container loses 2.
            params.weight -= weights;

            //Add margin to container
            params.setMarginStart(marginLeft);
            params.setMarginEnd(marginRight);

            textContainer.setLayoutParams(params);
        }

        //Do not allow focus or clicks on this field
        setFocusable(false);
        // Keeps the row passive, so taps and focus go to other views.
        setClickable(false);
    }

    /**
     * Load icon from image control and display it in the icon view
     * @param iconView Image view receives icon
     * @param imageIndex Index of the icon starting from 0
     */
    private void loadIcon(ImageView iconView, int imageIndex)
    {
        //Check we have images
        if (getOneControl().getImages() != null)
        {
            //Check image exists
            if (getOneControl().getImages().size() > imageIndex)
            {
                //Get icon information
                ImageControl imgControl = getOneControl().getImages().get(imageIndex);

                // A null image list or an index past its end leaves the view unchanged. A
                // non-displayable image clears it.
                if (imgControl.isDisplayable())
                {
                    // A drawable built from the control comes first. The resolved URL is used only
                    // when no drawable can be made, and an empty URL leaves the view as it was.
                    ImageDrawable imgDrawable = ImageUtils.createControlDrawable(imgControl);

                    //If drawable cant be created use image loader
                    if (imgDrawable != null)
                        iconView.setImageDrawable(imgDrawable);
                    else
                    {
                        String iconUrl = ImageUrlKtKt.getResolvedUrl(imgControl, getContext(), getViewModel());

                        //Load image
                        if (DateFormatUtil.isNotEmpty(iconUrl))
                            ImageLoader.loadImage(this, iconUrl, iconView);
                    }
                }
                else
                    iconView.setImageDrawable(null);
            }
        }
    }
    
    @Override
    protected void onUpdate()
    {
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = getCompletionCallback();

        //Load icons for control
        int iconIndex = 0;

        //Left icon uses the first image
        if (getOneControl().isImageLeft())
        {
            // Images are taken in order. The left icon uses index 0 and the right uses the next
            // one, so a right icon alone uses index 0.
            loadIcon(leadingIcon, iconIndex);
            iconIndex++;
        }

        if (getOneControl().isImageRight())
            loadIcon(trailingIcon, iconIndex);

        //Apply formatting
        List<StyledText> styles = getOneControl().getStyledTexts();

        // Lines without a style are cleared and hidden, so text from an earlier update does not
        // linger.
        for (int i = 0; i < labelViews.length; i++)
        {
            //Text view
            TextView labelView = labelViews[i];

            //Set text if we have properties for this label
            if (styles != null && i < styles.size())
            {
                StyledText style = styles.get(i);
                String text = style.getText();

                labelView.setText(BindingResolver.resolveBindings(getViewModel(), getContext(), text));
                labelView.setVisibility(VISIBLE);

                // A line whose style is null keeps whatever styling it already had.
                if (style.getStyle() != null)
                    applyTextStyle(style.getStyle(), labelView);
            }
            else
            {
                //No more labels
                labelView.setText(null);
                labelView.setVisibility(GONE);
            }
        }

        invokeCallback(callback);
    }

    @Override
    public void updateContentDescription()
    {
        //Set accessibility string
        setContentDescription(BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText()));
    }

    /**
     * The icons are always hidden from accessibility, and the given mode applies only to the
     * container.
     */
    @Override
    public void setAccessibilityImportance(int mode)
    {
        //Icons should not be shown to Talk back
        if (getOneControl().isImageLeft())
            leadingIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        if (getOneControl().isImageRight())
            trailingIcon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        //Only container needs to be made important
        setImportantForAccessibility(mode);
    }
}
