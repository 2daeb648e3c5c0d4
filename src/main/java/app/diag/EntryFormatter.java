/*
 * One-argument Kotlin lambda that turns either a map entry or a regex match into a single line of
 * text. invoke casts its argument to the type its variant expects, so each shared instance must
 * only receive that type.
 */
package app.diag;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

/**
 * Variante 0 formatiert einen Map-Eintrag zu `"KEY: VAL1,VAL2"`, Variante 1 die Gruppen 1 und 2
 * eines Treffers zu `"G1=G2"`.
 */
public final class EntryFormatter extends Lambda implements Function1 {
    public static final EntryFormatter ENTRY_LINE = new EntryFormatter(1, 0);
    public static final EntryFormatter MATCH_PAIR = new EntryFormatter(1, 1);

    public final int variant;

    public EntryFormatter(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                // A null list throws here instead of being printed. Key "A" with ["x", "y"] gives
                // "A: x,y", because the limit of -1 joins every element with no prefix or suffix.
                Intrinsics.checkNotNull(value);
                return key + ": " + CollectionsKt.joinToString(value, ",", "", "", -1, "...", null);
            }
            default: {
                MatchResult match = (MatchResult) obj;
                // The pattern needs at least two groups, or get(2) throws. Groups "k" and "v" give
                // "k=v".
                Object group1 = match.getGroupValues().get(1);
                Object group2 = match.getGroupValues().get(2);
                return group1 + "=" + group2;
            }
        }
    }
}
