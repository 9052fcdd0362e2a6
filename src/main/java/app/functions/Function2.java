/*
 * A callable that takes arguments of types P1 and P2 and returns R, typed as a kotlin.Function.
 */
package app.functions;

import kotlin.Function;

public interface Function2<P1,P2,R> extends Function<R> {
    public R invoke(P1 p1, P2 p2);
}
