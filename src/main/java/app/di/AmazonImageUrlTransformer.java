package app.di;

import de.melsaren.MelsaRenApp;

public final class AmazonImageUrlTransformer implements C1.b_2 {
    // Escapes '@' in media-amazon.com URLs; other data is left unmapped.
    @Override
    public final Object a(Object file, F1.n_2 continuation) {
        // Input that is not a String fails this cast with ClassCastException before any matching
        // happens.
        String url = (String) file;
        final int none = MelsaRenApp.NONE;
        return (F2.j.b0(url, "media-amazon.com", false) && F2.j.b0(url, "@", false)) ? F2.r_2.Y(url, "@", "%40") : null;
    }
}
