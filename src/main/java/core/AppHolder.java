package core;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the running application for code without a context of its own.
 * The context is available from attachBaseContext on.
 */
public abstract class AppHolder extends Application {

    public static final Companion Companion = new Companion();

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Context getContext() {
            return context;
        }
    }
}
