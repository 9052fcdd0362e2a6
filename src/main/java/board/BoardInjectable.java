package board;

/**
 * HiltFragment.inject casts the object from generatedComponent() to this type, so that object must implement it.
 */
public interface BoardInjectable {
    void inject(BoardFragment fragment);
}
