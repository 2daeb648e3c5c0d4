/*
 * Coil mapper that rewrites an image request's URL string before it is fetched, percent-encoding
 * one character for a single image host.
 */
package app.di;

import coil.map.Mapper;
import coil.request.Options;

import de.melsaren.MelsaRenApp;

import kotlin.text.StringsKt;

public final class AmazonImageUrlTransformer implements Mapper {
    // Escapes '@' in media-amazon.com URLs; other data is left unmapped.
    @Override
    public final Object map(Object file, Options continuation) {
        String url = (String) file;
        final int none = MelsaRenApp.NONE;
        return (StringsKt.contains(url, "media-amazon.com", false) && StringsKt.contains(url, "@", false)) ? StringsKt.replace(url, "@", "%40", false) : null;
    }
}
