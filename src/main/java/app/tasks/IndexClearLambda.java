/*
 * Refresh callback that re-binds an old row index and a new one in an adapter, for when a
 * selection moves from one row to another. classId 0 casts the adapter to EpgRowsAdapter, and any
 * other value casts it to SelectableListAdapter. Both paths then notify each index that is zero or
 * more and return Unit.
 */
package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.SelectableListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexClearLambda extends Lambda implements Function0 {
    public final int classId;
    public final int oldIndex;
    public final RecyclerView.Adapter adapter;
    public final int newIndex;

    public IndexClearLambda(int oldIndex, RecyclerView.Adapter adapter, int newIndex, int classId) {
        super(0);
        this.classId = classId;
        this.oldIndex = oldIndex;
        this.adapter = adapter;
        this.newIndex = newIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (this.classId) {
            case 0:
                EpgRowsAdapter epgRowsAdapter = (EpgRowsAdapter) this.adapter;
                int i = this.oldIndex;
                // A negative index, such as oldIndex -1 when no row was selected before, is
                // skipped, so notifyItemChanged only ever gets a position of 0 or more.
                if (i >= 0) {
                    epgRowsAdapter.notifyItemChanged(i);
                }
                int i2 = this.newIndex;
                if (i2 >= 0) {
                    epgRowsAdapter.notifyItemChanged(i2);
                }
                obj = Unit.INSTANCE;
                break;
            default:
                // classId has to match the type of the adapter passed in, or this cast throws
                // ClassCastException.
                SelectableListAdapter selectableListAdapter = (SelectableListAdapter) this.adapter;
                int i3 = this.oldIndex;
                if (i3 >= 0) {
                    selectableListAdapter.notifyItemChanged(i3);
                }
                int i4 = this.newIndex;
                if (i4 >= 0) {
                    selectableListAdapter.notifyItemChanged(i4);
                }
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
