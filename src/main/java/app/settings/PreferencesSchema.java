package app.settings;

import androidx.datastore.preferences.protobuf.I_2;
import androidx.datastore.preferences.protobuf.u0_2;
import androidx.datastore.preferences.protobuf.w0_2;
import androidx.datastore.preferences.protobuf.y0_2;

public abstract class PreferencesSchema {
    public static final I_2 schema = new I_2(y0_2.STRING, y0_2.MESSAGE, SchemaMessage.getDefaultInstance());
}
