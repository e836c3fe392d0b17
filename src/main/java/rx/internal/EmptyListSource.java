/*
 * Single-instance enum that works both as a Callable and as a one-argument function. Every call
 * returns a new, empty, mutable ArrayList and ignores any input. asCallable and asFunction hand
 * out that one instance under whatever generic types the caller needs.
 */
package rx.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import functions.ThrowingFunction;

public enum EmptyListSource implements Callable<List<Object>>, ThrowingFunction<Object, List<Object>> {
    INSTANCE;


    /**
     * The raw cast is unchecked; it compiles for any T because a new list holds no elements yet.
     */
    public static <T> Callable<List<T>> asCallable() {
        return (Callable) INSTANCE;
    }


    public static <T, O> ThrowingFunction<O, List<T>> asFunction() {
        return (ThrowingFunction) INSTANCE;
    }

    @Override
    public List<Object> apply(Object o) throws Exception {
        return new ArrayList();
    }

    @Override
    public List<Object> call() throws Exception {
        return new ArrayList();
    }
}
