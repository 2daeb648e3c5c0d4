/*
 * Global-layout hook that sizes the category grid's top band and slider once the layout view has a
 * width. On the first pass with a positive width it unregisters itself and picks an offset from
 * the top band's left edge or from a fallback. It then makes the top band as wide as the layout
 * view, makes the slider that width plus the offset, and stores the offset in the activity's
 * sliderWidth.
 */
package app.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View layoutView;
    public final View topBand;
    public final CategoryGridActivity activity;

    public SliderLayoutListener(View view, View view2, CategoryGridActivity categoryGridActivity) {
        this.layoutView = view;
        this.topBand = view2;
        this.activity = categoryGridActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.layoutView;
        // Passes with zero width are ignored, and the listener stays registered until a measured
        // pass arrives.
        if (view.getWidth() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            Integer numValueOf = Integer.valueOf(this.topBand.getLeft());
            // A left edge of 0 counts as not positioned. For example, with density 2.0 and a 300px
            // menu the fallback is 300 + 80 = 380px, and a layout view 1000px wide then gives a
            // 1380px slider.
            Integer num = numValueOf.intValue() > 0 ? numValueOf : null;
            CategoryGridActivity categoryGridActivity = this.activity;
            // Without a positioned top band, fall back to the menu width plus a 40dp gap.
            int iIntValue = num != null ? num.intValue() : categoryGridActivity.getMenuView().getWidth() + ((int) (categoryGridActivity.getResources().getDisplayMetrics().density * 40));
            View view2 = this.topBand;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            layoutParams.width = view.getWidth();
            view2.setLayoutParams(layoutParams);
            CategoryGridActivity categoryGridActivity2 = categoryGridActivity;
            View view3 = categoryGridActivity2.slider;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("slider");
                throw null;
            }
            ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
            layoutParams2.width = view.getWidth() + iIntValue;
            view3.setLayoutParams(layoutParams2);
            view2.requestLayout();
            // sliderWidth receives only the offset, not the slider's full width.
            categoryGridActivity2.sliderWidth = iIntValue;
        }
    }
}
