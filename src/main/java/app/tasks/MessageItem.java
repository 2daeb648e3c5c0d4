/*
 * Wraps a text string as a ListItem. Equality, hashing and the "Hint(text=...)" debug text come
 * only from that text, so equal strings give equal items.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Plain text hint (no status icon). */
public final class MessageItem extends ListItem {

    /** Display text. */
    public final String text;

    public MessageItem(@NotNull String text) {
        super();
        this.text = text;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof MessageItem)) return false;
        MessageItem o = (MessageItem) other;
        // Only the text is compared. Nothing held by ListItem takes part in equality.
        if (!Intrinsics.areEqual(text, o.text)) return false;
    return true;
}

    @Override
    public int hashCode() {
    int result = text.hashCode();
    return result;
}

    @Override
    @NotNull
    public String toString() {
    return "Hint(text=" + text + ")";
}
}
