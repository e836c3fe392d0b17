package app.sort;

import i1.k_2;
import kr.l_2;

import java.util.Comparator;

/**
 * Selectors are compared in array order, and the first non-zero result decides. With no selectors,
 * every pair compares equal.
 */
public final class SelectorComparator implements Comparator {
    public final l_2[] selectors;

    public SelectorComparator(l_2[] functionArr) {
        this.selectors = functionArr;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        l_2[] selectors = this.selectors;
        lr.l_2.f(selectors, "$selectors");
        int result = 0;
        for (l_2 selector : selectors) {
            int comparison = k_2.a((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
            if (comparison != 0) {
                result = comparison;
                break;
            }
        }
        return result;
    }
}
