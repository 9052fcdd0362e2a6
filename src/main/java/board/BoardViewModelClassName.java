package board;



public final class BoardViewModelClassName {
  public static String getClassName() {
    // Callers receive the result of Preconditions.checkNotNullFromProvides applied to the literal, not the literal itself.
    return dagger.internal.Preconditions.checkNotNullFromProvides(BoardViewModelName.getClassName());
  }
}
