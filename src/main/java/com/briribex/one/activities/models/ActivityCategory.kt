/*
 * Ties each activity category to the resources that style it: an illustration, a color, a progress
 * drawable and a close icon. fromSeed picks a category from a number, so the same seed always
 * gives the same category, and it relies on None staying the first entry.
 */
package com.briribex.one.activities.models

import kotlin.math.abs

enum class ActivityCategory(
    val illustrationRes: Int,
    val colorRes: Int,
    val progressRes: Int,
    val closeIconRes: Int
) {
    /**
     * Placeholder entry: its illustration slot holds a color resource, and it uses a dark close
     * icon where every other entry uses the white transparent one.
     */
    None(
        illustrationRes = R.color.no_category,
        colorRes = R.color.no_category,
        progressRes = R.color.briribex_dark_gray,
        closeIconRes = R.drawable.ic_closedarkicon
    ),
    ExerciseCategory(
        illustrationRes = R.drawable.categoryillustrationgetmoving_background,
        colorRes = R.color.get_moving_category,
        progressRes = R.drawable.activity_progress_get_moving,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    ),
    NutritionCategory(
        illustrationRes = R.drawable.categoryillustrationhealthnutrition_background,
        colorRes = R.color.health_nutrition_category,
        progressRes = R.drawable.activity_progress_health_nutrition,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    ),
    WorkCategory(
        illustrationRes = R.drawable.categoryillustrationworkproductivity_background,
        colorRes = R.color.work_productivity_category,
        progressRes = R.drawable.activity_progress_work_productivity,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    ),
    GrowthCategory(
        illustrationRes = R.drawable.categoryillustrationpersonalgrowth_background,
        colorRes = R.color.personal_growth_category,
        progressRes = R.drawable.activity_progress_personal_growth,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    ),
    FinancialCategory(
        illustrationRes = R.drawable.categoryillustrationfinancial_background,
        colorRes = R.color.financial_category,
        progressRes = R.drawable.activity_progress_financial,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    ),
    StressCategory(
        illustrationRes = R.drawable.categoryillustrationstress_background,
        colorRes = R.color.stress_category,
        progressRes = R.drawable.activity_progress_stress,
        closeIconRes = R.drawable.ic_closewhitetransparenticon
    );

    /**
     * Worked example with seven entries: seed -10 gives abs 10, 10 % 6 = 4, plus 1 is index 5,
     * FinancialCategory. Adding, removing or reordering entries changes which category a stored
     * seed maps to.
     */
    companion object {
        // Never yields None: the index is mapped into 1 until values().size
        fun fromSeed(seed: Long) = values()[(abs(seed) % (values().size - 1) + 1).toInt()]
    }
}
