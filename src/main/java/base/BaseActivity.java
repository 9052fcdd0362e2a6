package base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.theme.ThemeHelperKt;

/**
 * Common base of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Puts the colour theme of the settings (the day or the night theme, as the night mode
     * settings give it now) on the activity before its views are made; the manifest's theme is
     * only the fallback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (isColorThemed()) {
            setTheme(ThemeHelperKt.resolveThemeStyle(this, false, false).getSecond());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * False for an activity that keeps the theme of its manifest entry.
     */
    protected boolean isColorThemed() {
        return true;
    }

    public boolean isFinishAllowed() {
        return true;
    }
}
