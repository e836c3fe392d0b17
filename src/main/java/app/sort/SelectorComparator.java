/*
 * Compares two objects key by key through selector functions; the first selector whose values
 * differ decides the order.
 */
package app.sort;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(Function1[] functionArr) {
        this.selectors = functionArr;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1[] selectors = this.selectors;
        Intrinsics.checkNotNullParameter(selectors, "$selectors");
        int result = 0;
        for (Function1 selector : selectors) {
            // compareValues ranks null below any non-null value. With selectors (age, name), equal
            // ages fall through to the names, and "Ann" against "Bob" gives a negative result.
            int comparison = ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
            if (comparison != 0) {
                result = comparison;
                break;
            }
        }
        // With no selectors, or when every selector ties, the result is 0.
        return result;
    }
}
