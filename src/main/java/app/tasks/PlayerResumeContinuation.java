package app.tasks;

import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.PlayerActivity;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import p2.Continuation;
import r2.ContinuationImpl;

/**
 * Holds the locals of a suspended loadFavFolders call so it can resume where it stopped.
 */
public final class PlayerResumeContinuation extends ContinuationImpl {

    public long savedLong;
    public int savedInt;
    public Object result;
    public int label;
    public PlayerActivity savedActivity;
    public Object savedFirst;
    public Collection savedCollection;
    public Collection savedOtherCollection;
    public Object savedSecond;
    public Object savedThird;
    public Map savedMap;
    public Object savedFourth;
    public Object savedFifth;
    public Object savedSixth;
    public Object savedSeventh;
    public Object savedEighth;
    public FavFolderEntity savedFolder;
    public List savedList;
    public final PlayerActivity activity;

    public PlayerResumeContinuation(PlayerActivity playerActivity, Continuation<? super PlayerResumeContinuation> continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override // r2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption. The call below then
        // continues from the saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        int marker = PlayerActivity.staticMarker;
        return this.activity.loadFavFolders(this);
    }
}
