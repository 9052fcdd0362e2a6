/*
 * A callable that takes one argument of type P1 and returns R, typed as a kotlin.Function.
 */
package app.functions;

import kotlin.Function;

public interface Function1<P1,R> extends Function<R> {
    public R invoke(P1 p1);
}
