/*
 * Returns a view's autofill id, the parent id for virtual content-capture nodes.
 */
package app.contentcapture;

import android.view.View;
import android.view.autofill.AutofillId;

public final class ViewAutofill {

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }
}
