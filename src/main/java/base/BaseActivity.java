package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean isFinishAllowed() {
        return true;
    }
}
