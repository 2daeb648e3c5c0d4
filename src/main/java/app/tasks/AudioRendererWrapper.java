package app.tasks;

import de.melsaren.ui.PlayerActivity;

public final class AudioRendererWrapper extends E0.e_2 {
    public final PlayerActivity activity;

    public AudioRendererWrapper(l0.U_2 audioSink, PlayerActivity activity) {
        super(audioSink);
        this.activity = activity;
    }

    @Override
    public final int d(c0.q_2 format) {
        // A null MIME type is treated like audio/raw and goes straight to the wrapped sink.
        boolean isRaw = format.m == null || format.m.equals("audio/raw");
        if (isRaw) return ((l0.y_2) a).d(format);
        // Compressed audio never reports less than 1; with passthrough it takes the sink's value
        // if higher.
        return RendererFactory.supportsPassthrough(activity, format)
                ? Math.max(((l0.y_2) a).d(format), 1) : 1;
    }

    @Override
    public final boolean supportsFormat(c0.q_2 format) {
        // Compressed formats need passthrough support before the sink is asked.
        if (format.m != null && !format.m.equals("audio/raw")
                && !RendererFactory.supportsPassthrough(activity, format)) {
            return false;
        }
        return ((l0.y_2) a).supportsFormat(format);
    }
}
