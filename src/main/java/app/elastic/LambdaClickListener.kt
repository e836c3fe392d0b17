package app.elastic

import android.view.View

/**
 * Wraps a lambda as a View.OnClickListener, handing the clicked view to it.
 */
public class LambdaClickListener(val action: (View) -> Unit) : View.OnClickListener {
  override fun onClick(v: View) = action(v)
}
