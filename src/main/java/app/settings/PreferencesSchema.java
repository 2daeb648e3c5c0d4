/*
 * Holds the default map entry for preferences data, which maps string keys to
 * PreferencesProto.Value messages.
 */
package app.settings;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

public abstract class PreferencesSchema {
    public static final MapEntryLite schema = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PreferencesProto.Value.getDefaultInstance());
}
