package app.functions;

import lambda.Function;

/**
 * Function that takes no arguments and returns an R.
 */
public interface Function0<R> extends Function<R> {
    public R invoke();
}
