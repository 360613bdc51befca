/*
 * Builds a grid of views from a layout container control: a vertical stack of rows, each row a
 * horizontal run of weighted cells, and each cell a vertical stack of rendered controls.
 * Construction runs top-down in onInitialize. At each level, child controls are rendered through
 * EngineViewCreatorKt.renderView and receive the same touch and click listeners, host state,
 * action executor and metrics. Updates follow the same path, with onUpdate pushing the current
 * view model down. Each row then recomputes its weight sum from the cells that are GONE, rescales
 * its cells' text to their share of that sum, and moves edge margins to its first and last visible
 * cells. Rows and cells fill their child lists in onInitialize, and their updates depend on those
 * lists.
 */
package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briribex.one.engine.controls.layout.BaseControl;
import com.briribex.one.engine.controls.layout.LayoutCellControl;
import com.briribex.one.engine.controls.layout.LayoutContainerControl;
import com.briribex.one.engine.controls.layout.LayoutRowControl;
import com.briribex.one.engine.microapps.MicroAppHost;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.metrics.Metrics;
import com.prilavik.one.actions.ActionExecutor;
import com.prilavik.one.dimens.ImageSizes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint("ViewConstructor")
public class RowsLayout extends AppFieldLayout<LayoutContainerControl> {
    /**
     * Host state, executor and metrics are kept only so they can be passed to renderView for each
     * row.
     */
    private FullScreenHost state;
    private ActionExecutor handler;
    /**
     * Stays null until onInitialize runs, which is why onUpdate checks it before use.
     */
    private List<HorizontalGroupLayout> rows;
    private Metrics.MetricsId metrics;

    public RowsLayout(Context context, MicroAppHost parent, LayoutContainerControl oneControl, ViewModelFields viewModel, Metrics.MetricsId metrics, FullScreenHost state, ActionExecutor handler) {
        super(context, parent, oneControl, viewModel, metrics);
        // Negative padding offsets the outer margins of the cell contents
        setPaddingRelative(-ImageSizes.INSTANCE.getLargeSize(), -ImageSizes.INSTANCE.getLargeSize(), -ImageSizes.INSTANCE.getLargeSize(), -ImageSizes.INSTANCE.getLargeSize());
        this.metrics = metrics;
        this.state = state;
        this.handler = handler;
    }

    /**
     * Each row spans the full container width and is as tall as its tallest cell.
     */
    private ViewGroup.LayoutParams getRowParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onUpdate() {
        // The callback is fetched before the rows are updated and invoked only after all of them
        // have received the view model.
        Function0<Unit> callback = getCompletionCallback();
        if (rows != null) {
            for (HorizontalGroupLayout row : rows)
                row.setViewModel(getViewModel());
        }

        invokeCallback(callback);
    }

    @Override
    protected void onInitialize() {
        setOrientation(LinearLayout.VERTICAL);
        List<LayoutRowControl> rowControls = getOneControl().getRows();
        rows = new ArrayList<>(rowControls.size());

        for (LayoutRowControl rowControl : rowControls) {
            // The cast requires renderView to return a HorizontalGroupLayout for every row
            // control.
            HorizontalGroupLayout row = (HorizontalGroupLayout) EngineViewCreatorKt.renderView(rowControl, getContext(), getCloudApplication(), getViewModel(), state, handler, metrics);
            row.setTouchListener(getTouchListener());
            row.setClickListener(getClickListener());
            // Rows are added and recorded in the same order as the control's row list.
            addView(row, getRowParams());
            rows.add(row);
        }
    }

    /**
     * The container sets no description of its own; rows and cells resolve their own accessibility
     * text.
     */
    @Override
    public void updateContentDescription() {
    }

    /**
     * Importance is ignored at container level and applied only by rows and cells.
     */
    @Override
    public void setAccessibilityImportance(int accessibilityImportance) {
    }

    /**
     * Lays out cells side by side, using cell weights against a weight sum that changes as cells
     * are hidden and shown.
     */
    public static class HorizontalGroupLayout extends AppFieldLayout<LayoutRowControl> {
        private Metrics.MetricsId metrics;
        private FullScreenHost state;
        private ActionExecutor handler;
        // Share of the row taken by cells with content in flexible mode
        private static final Rational flexRatio = new Rational(2, 3);
        /**
         * Lists every rendered cell in order, including cells that are currently hidden.
         */
        private List<VerticalGroupLayout> children;
        /**
         * Records the cells already counted as GONE, so each visibility change adjusts the weight
         * sum only once.
         */
        private Set<VerticalGroupLayout> hiddenChildren;
        /**
         * After updateLayout, holds the first visible cell, or null if all cells are hidden.
         */
        protected VerticalGroupLayout edgeChild;

        public HorizontalGroupLayout(Context context, MicroAppHost parent, LayoutRowControl oneControl, ViewModelFields viewModel, Metrics.MetricsId metrics, FullScreenHost state, ActionExecutor handler) {
            super(context, parent, oneControl, viewModel, metrics);
            this.metrics = metrics;
            this.state = state;
            this.handler = handler;
        }

        @Override
        protected void onInitialize() {
            int totalWeight = getOneControl().getTotalWeight();
            // The weight sum starts as the control's total weight; createChildParams and
            // toggleChildVisibility may change it later.
            setWeightSum(totalWeight);

            List<LayoutCellControl> cells = getOneControl().getCells();
            children = new ArrayList<>(cells.size());
            hiddenChildren = new HashSet<>();

            for (int i = 0; i < cells.size(); i++) {
                LayoutCellControl cell = cells.get(i);
                VerticalGroupLayout child = (VerticalGroupLayout) EngineViewCreatorKt.renderView(cell, getContext(), getCloudApplication(), getViewModel(), state, handler, metrics);
                child.setTouchListener(getTouchListener());
                child.setClickListener(getClickListener());

                // A flexible distribution changes both the cell width and the weight; see
                // createChildParams.
                addView(child, createChildParams(cell,
                        getOneControl().getDistribution() == LayoutRowControl.DistributionMode.Flexible,
                        totalWeight
                ));

                children.add(child);
            }
        }

        /**
         * Spacers and non-flexible rows keep width 0 with the cell's own weight. In a flexible
         * row, a cell with children gets two thirds of the row. With totalWeight 4, the weight sum
         * becomes 12 and the cell's weight 8, so it takes 8/12 of the row. A flexible cell without
         * children instead wraps its content and keeps its own weight for any leftover space.
         */
        private LinearLayout.LayoutParams createChildParams(LayoutCellControl cell, boolean flexible, int totalWeight) {
            int size = 0, weight = cell.getWeight();
            if(flexible && !cell.isSpacer()) {
                if(cell.getHasCellChildren()) {
                    // Each cell with children sets the same value, so calling this more than once
                    // gives the same sum.
                    setWeightSum(flexRatio.getDenominator() * totalWeight);
                    weight = flexRatio.getNumerator() * totalWeight;
                }

                else size = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            return new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        }

        @Override
        protected void onUpdate() {
            updateLayout(true);
        }

        protected void updateLayout(boolean sendCallback) {
            // When sendCallback is false, no completion callback is fetched or invoked.
            Function0<Unit> callback = sendCallback ? getCompletionCallback() : null;
            boolean invalidate = false;
            // Cells of a row that is not visible get no new view model, and their visibility
            // changes are not counted until the row shows again.
            if (getVisibility() == VISIBLE) {
                for (VerticalGroupLayout child : children) {
                    child.setViewModel(getViewModel());
                    // The OR makes any single visibility change enough to trigger rescaling.
                    invalidate |= toggleChildVisibility(child);
                }
            }

            if(invalidate) {
                // Every cell is rescaled against the new sum because the share of each one changes
                // when any cell leaves or returns.
                for (VerticalGroupLayout child : children)
                    child.applyWeight(getWeightSum());

                invalidate();
            }

            // Margins are reassigned only while at least one cell is visible; with no cells, or
            // with all of them hidden, the previous margins stay as they are.
            if (hiddenChildren.size() < children.size()) {
                edgeChild = null;
                VerticalGroupLayout lastChild = null;
                for (VerticalGroupLayout child : children) {
                    // Margins are cleared on every cell first, so a cell that no longer sits at an
                    // edge loses its edge margin.
                    child.clearEdgeMargins();
                    if (!hiddenChildren.contains(child)) {
                        if (edgeChild == null)
                            edgeChild = child;

                        lastChild = child;
                    }
                }
                if (edgeChild != null) edgeChild.applyEdgeMargins(true);
                // If only one cell is visible, it is both first and last and gets the margin on
                // both sides.
                if (lastChild != null) lastChild.applyEdgeMargins(false);
            }

            if (sendCallback) invokeCallback(callback);
        }

        /**
         * This acts only when a cell's current visibility disagrees with its record in
         * hiddenChildren. For example, with a weight sum of 6, a cell of weight 2 that becomes
         * GONE is recorded and the sum drops to 4. When that cell shows again, the sum returns to
         * 6. The method returns true whenever the sum changed.
         */
        private boolean toggleChildVisibility(VerticalGroupLayout child) {
            if ((child.getVisibility() != View.GONE) != (!hiddenChildren.contains(child))) {
                if (child.getVisibility() != View.GONE) {
                    hiddenChildren.remove(child);
                    setWeightSum(getWeightSum() + child.getWeight());
                    return true;
                } else {
                    hiddenChildren.add(child);
                    setWeightSum(getWeightSum() - child.getWeight());
                    return true;
                }
            }

            return false;
        }

        @Override
        public void updateContentDescription() {
            setContentDescription(BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText()));
        }

        @Override
        public void setAccessibilityImportance(int accessibilityImportance) {
            setImportantForAccessibility(accessibilityImportance);

        }
    }

    /**
     * Stacks a cell's controls vertically and manages the horizontal margins of the views flagged
     * with 1.
     */
    public static class VerticalGroupLayout extends AppFieldLayout<LayoutCellControl> {

        private Metrics.MetricsId metrics;
        private FullScreenHost state;
        private ActionExecutor handler;

        private View firstView, lastView;
        private List<View> childViews;
        /**
         * Holds the views whose start and end margins are set only by applyEdgeMargins.
         */
        private Set<View> flexibleViews;

        public VerticalGroupLayout(Context context, MicroAppHost parent, LayoutCellControl oneControl, ViewModelFields viewModel, Metrics.MetricsId metrics, FullScreenHost state, ActionExecutor handler) {
            super(context, parent, oneControl, viewModel, metrics);
            this.metrics = metrics;
            this.state = state;
            this.handler = handler;
        }

        @Override
        protected void onInitialize() {
            setOrientation(LinearLayout.VERTICAL);
            // Any alignment other than Bottom or Center, including Top, aligns the contents to the
            // top.
            switch (getOneControl().getVerticalAlignment()) {
                case Bottom:
                    setGravity(Gravity.BOTTOM);
                    break;
                case Center:
                    setGravity(Gravity.CENTER_VERTICAL);
                    break;
                default:
                    setGravity(Gravity.TOP);
                    break;
            }
            List<BaseControl> controls = getOneControl().getControls();
            childViews = new ArrayList<>(controls.size());
            flexibleViews = new HashSet<>();

            for (int i = 0; i < controls.size(); i++) {
                BaseControl control = controls.get(i);
                View view = EngineViewCreatorKt.renderView(control, getContext(), getCloudApplication(), getViewModel(), state, handler, metrics);
                addView(view, createChildParams(view));
                if (view instanceof AppFieldLayout<?>) {
                    AppFieldLayout<?> field = (AppFieldLayout<?>) view;
                    field.setTouchListener(getTouchListener());
                    field.setClickListener(getClickListener());

                    // The cast requires the cell's parent control to be a row. The initial text
                    // scale is the cell's share of the row's total weight, for example 1 of 3
                    // gives 0.33.
                    int totalWeight = ((LayoutRowControl) getOneControl().getParent()).getTotalWeight();
                    field.onTextScaleChanged((float) getWeight() / totalWeight);
                }

                childViews.add(view);
            }
        }

        protected ViewGroup.LayoutParams createChildParams(View view) {
            // addView converts these parameters into LinearLayout.LayoutParams, which is why
            // applyEdgeMargins can cast them.
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = 0;
            // Views flagged with 1 get no horizontal margin unless they sit at a row edge
            if (!(view instanceof AppFieldLayout<?>) || !((AppFieldLayout<?>) view).hasFlag(1)) {
                margin = ImageSizes.INSTANCE.getLargeSize();
            } else {
                flexibleViews.add(view);
            }

            params.setMarginStart(margin);
            // Vertical margins always use the large size, whatever the flag.
            params.topMargin = ImageSizes.INSTANCE.getLargeSize();
            params.setMarginEnd(margin);
            params.bottomMargin = ImageSizes.INSTANCE.getLargeSize();
            return params;
        }

        @Override
        protected void onUpdate() {
            Function0<Unit> callback = getCompletionCallback();
            // Hidden cells keep their old view model until they are visible during an update.
            if (getVisibility() == View.VISIBLE) {
                for (View child : childViews)
                    if (child instanceof AppFieldLayout<?>)
                        ((AppFieldLayout<?>) child).setViewModel(getViewModel());
            }

            invokeCallback(callback);
        }

        @Override
        public void updateContentDescription() {
            setContentDescription(BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText()));
        }

        public int getWeight() {
            return getOneControl().getWeight();
        }

        @Override
        public void setAccessibilityImportance(int accessibilityImportance) {
            setImportantForAccessibility(accessibilityImportance);
        }

        /**
         * Adds the large margin to the start or end of each flagged view and records that view, so
         * clearEdgeMargins can reset it later.
         */
        void applyEdgeMargins(boolean isLeftEdge) {
            for (View view : flexibleViews) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (isLeftEdge) {
                    params.setMarginStart(ImageSizes.INSTANCE.getLargeSize());
                    firstView = view;
                } else {
                    params.setMarginEnd(ImageSizes.INSTANCE.getLargeSize());
                    lastView = view;
                }
                view.setLayoutParams(params);
            }
        }

        /**
         * Resets only the margins on the views recorded by the last applyEdgeMargins call, then
         * forgets them.
         */
        void clearEdgeMargins() {
            if (firstView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstView.getLayoutParams();
                params.setMarginStart(0);
                firstView.setLayoutParams(params);
                firstView = null;
            }

            if (lastView != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastView.getLayoutParams();
                params.setMarginEnd(0);
                lastView.setLayoutParams(params);
                lastView = null;
            }
        }

        /**
         * The total passed in is the row's current weight sum. For example, a cell of weight 2 in
         * a sum of 4 scales its contents' text by 0.5. Hidden cells are left unchanged.
         */
        void applyWeight(float totalWeight) {
            if (getVisibility() != View.GONE) {
                float scale = getWeight() / totalWeight;
                for (View view : childViews)
                    if (view instanceof AppFieldLayout<?>)
                        ((AppFieldLayout<?>) view).onTextScaleChanged(scale);
            }
        }
    }
}
