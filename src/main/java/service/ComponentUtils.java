/*
 * Resolves a component of a requested class from a holder object by following holder chains. It
 * also wraps two values into an xq.m_2 pair.
 */
package service;

import com.google.firebase.perf.util.Timer;

public final class ComponentUtils implements dw.c_2 {
   public ComponentUtils(dw.c_2 callback, Timer timer, im.d_2 tracker) {}

   /**
    * A dp.a_2 holder is cast directly, which throws ClassCastException if it is not a
    * componentClass. A dp.b_2 holder is unwrapped through g() and resolved again, recursing until
    * a dp.a_2 appears. Anything else raises IllegalStateException naming both accepted types.
    */
   public static Object getComponent(Class componentClass, Object holder) {
      Object component;
      if (holder instanceof dp.a_2) {
         component = componentClass.cast(holder);
      } else {
         if (!(holder instanceof dp.b_2)) {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", holder.getClass(), dp.a_2.class, dp.b_2.class));
         }

         component = getComponent(componentClass, ((dp.b_2)holder).g());
      }

      return component;
   }

   public static final xq.m_2 createPair(Object first, Object second) {
      return new xq.m_2<>(first, second);
   }
}
