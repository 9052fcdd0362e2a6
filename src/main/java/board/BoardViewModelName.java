/*
 * Supplies the fully qualified board view model class name as a constant string.
 */
package board;

public final class BoardViewModelName {
  public static String getClassName() {
    return "com.mk.awake.board.BoardViewModel";
  }
}
