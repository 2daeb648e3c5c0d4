/*
 * One-argument callback for the category grid activity. classId 0 takes a number and animates the
 * slider to that X translation over 220 ms with a decelerating curve. Any other value takes a
 * string and shows it as a toast. Both paths return Unit.
 */
package app.tasks;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SliderTranslationLambda extends Lambda implements Function1 {
    public final int classId;
    public final CategoryGridActivity activity;

    public SliderTranslationLambda(CategoryGridActivity activity, int classId) {
        super(1);
        this.classId = classId;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                // value must be a Number for kind 0 and a non-null String otherwise. If the slider
                // is not set yet, kind 0 throws the uninitialized-property error.
                float f = ((Number) value).floatValue();
                View view = this.activity.slider;
                if (view != null) {
                    view.animate().translationX(f).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("slider");
                throw null;
            default:
                String msg = (String) value;
                Intrinsics.checkNotNullParameter(msg, "it");
                this.activity.showToast(msg);
                break;
        }
        return Unit.INSTANCE;
    }
}
