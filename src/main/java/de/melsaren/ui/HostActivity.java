package de.melsaren.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's open base activity: the common supertype of its screens and the owner a popover is
 * hosted on. Callers that hold a HostActivity use only members the framework already gives.
 */
public class HostActivity extends AppCompatActivity {
    public HostActivity() {
    }
}
