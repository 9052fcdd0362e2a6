/*
 * A shared no-op function object that accepts a nullable Void and ignores it.
 */
package app.firebase

object UnitLambda : (Void?) -> Unit  {
    override fun invoke(av: Void?) {}
}
