package app.dispatch;

import provider.ProviderHelper;

public final class ConfigHolder extends HolderBase {

    /**
     * One shared instance that every ConfigHolder sees.
     */
    public static final ProviderHelper DEFAULT = new ProviderHelper(6);

    public ConfigHolder(HolderHost host) {
        super(host);
    }
}
