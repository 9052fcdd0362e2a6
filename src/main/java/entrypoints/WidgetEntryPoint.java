package entrypoints;

/**
 * Entry point of the widget providers and services into the application component.
 */
public interface WidgetEntryPoint {
}
