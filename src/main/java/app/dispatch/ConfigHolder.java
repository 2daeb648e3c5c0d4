/*
 * Configures EmojiCompat with a caller-supplied metadata loader and exposes one shared default
 * font-provider helper for font-request configs.
 */
package app.dispatch;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public final class ConfigHolder extends EmojiCompat.Config {

    public static final FontRequestEmojiCompatConfig.FontProviderHelper DEFAULT = new FontRequestEmojiCompatConfig.FontProviderHelper();

    public ConfigHolder(EmojiCompat.MetadataRepoLoader host) {
        super(host);
    }
}
