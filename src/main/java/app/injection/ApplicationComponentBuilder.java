/*
 * A builder with a single step: build returns the Hilt SingletonComponent.
 */
package app.injection;

import dagger.hilt.components.SingletonComponent;

public interface ApplicationComponentBuilder {
    SingletonComponent build();
}
