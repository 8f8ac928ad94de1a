package app.ads.listeners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Runs an action a screen has put off; nothing by default.
     */
    public void handlePendingAction() {
    }
}
