package app.injection;

import component.ApplicationComponent;

/**
 * Builds the application component; it takes no inputs before build.
 */
public interface ApplicationComponentBuilder {
    ApplicationComponent build();
}
