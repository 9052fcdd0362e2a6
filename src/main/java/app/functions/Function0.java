/*
 * A callable that takes no arguments, returns R and is typed as a kotlin.Function.
 */
package app.functions;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
    public R invoke();
}
