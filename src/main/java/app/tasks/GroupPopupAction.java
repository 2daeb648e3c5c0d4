/*
 * Carries two actions on an EqualizerPresenter, chosen by the kind given to the constructor. Kind
 * 0 opens a modal dropdown over the preset area that the EqualizerView reports; it lists the
 * preset names plus one extra entry. Any other kind flips the presenter's enabled flag, copies it
 * to the processor's compressionEnabled and launches ToggleFlagJob in the presenter's scope. It
 * then updates the view's limiter display.
 */
package app.tasks;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class GroupPopupAction extends Lambda implements Function0 {
    public final int kind;
    public final EqualizerPresenter presenter;

    public GroupPopupAction(EqualizerPresenter equalizerPresenter, int i) {
        super(0);
        this.kind = i;
        this.presenter = equalizerPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EqualizerPresenter equalizerPresenter = this.presenter;
                EqualizerView equalizerView = equalizerPresenter.listener;
                // Without an attached view there is nothing to anchor the popup to, so it is not
                // shown.
                if (equalizerView != null) {
                    java.util.List presets = equalizerPresenter.buildPresets();
                    // Presets are pairs whose first element is the display name. names is a
                    // separate mutable list, so the extra entry does not alter presets.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(presets, 10));
                    for (Pair pair : (ArrayList<Pair>) presets) {
                        arrayList.add((String) pair.getFirst());
                    }
                    ArrayList names = (ArrayList) CollectionsKt.toMutableList(arrayList);
                    // The extra string resource is appended last, so its row index equals
                    // presets.size(), one past the last preset.
                    names.add(equalizerPresenter.loadString(2131886287));
                    RectF presetRect = equalizerView.getPresetRect();
                    Context context = equalizerPresenter.activity;
                    ListPopupWindow listPopupWindow = new ListPopupWindow(context);
                    listPopupWindow.setAnchorView(equalizerView);
                    listPopupWindow.setModal(true);
                    listPopupWindow.setWidth((int) presetRect.width());
                    listPopupWindow.setHorizontalOffset((int) presetRect.left);
                    // The popup opens below its anchor by default; subtracting the view height
                    // moves its top onto the rect's bottom edge. For example, a rect bottom of 120
                    // in a 400 px view gives an offset of -280.
                    listPopupWindow.setVerticalOffset((int) (presetRect.bottom - equalizerView.getHeight()));
                    float f = context.getResources().getDisplayMetrics().density;
                    // More than five entries caps the height at five rows of 46 dp, so the list
                    // scrolls; at a density of 2 that is 460 px. Five or fewer entries keep the
                    // default height.
                    if (names.size() > 5) {
                        listPopupWindow.setHeight((int) (f * 46.0f * 5));
                    }
                    listPopupWindow.setBackgroundDrawable(new ColorDrawable(-15328478));
                    listPopupWindow.setAdapter(new ArrayAdapter(context, 2131623995, names));
                    // The click listener receives the popup and the original presets list, not
                    // names.
                    listPopupWindow.setOnItemClickListener(new EqualizerPresetClickListener(listPopupWindow, presets, equalizerPresenter, 0));
                    listPopupWindow.setOnDismissListener(new FocusRestoreDismissListener(0, equalizerPresenter));
                    listPopupWindow.show();
                }
                return Unit.INSTANCE;
            default:
                EqualizerPresenter equalizerPresenter2 = this.presenter;
                // The new value is written to both the presenter and the processor before
                // ToggleFlagJob is launched.
                boolean z = !equalizerPresenter2.enabled;
                equalizerPresenter2.enabled = z;
                equalizerPresenter2.processor.compressionEnabled = z;
                BuildersKt.launch(equalizerPresenter2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ToggleFlagJob(equalizerPresenter2).run(cont));
                EqualizerView equalizerView2 = equalizerPresenter2.listener;
                if (equalizerView2 != null) {
                    equalizerView2.setLimiter(equalizerPresenter2.enabled);
                }
                return Unit.INSTANCE;
        }
    }
}
