/*
 * Integer layout resource IDs; SuggestionAdapter inflates dropdownLayout for each row.
 */
package app.ui;

public final class ResourceIds {
    public static final int suggestionLayout = 2131558624;
    public static final int dropdownLayout = 2131558669;
}
