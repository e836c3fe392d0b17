/*
 * Holds a content-capture session, stored as an Object, together with the view it belongs to, and
 * groups static pass-throughs to ContentCaptureSession and ViewStructure methods. createAutofillId
 * casts the stored session back through SessionCast, takes the view's autofill id through
 * ViewAutofill, and asks the session for a child id for one virtual node. Below API level 29 it
 * returns null instead. Each nested-class method only forwards its arguments to the platform
 * method of the same name.
 */
package app.contentcapture;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;

public final class ContentCaptureNodes {

    /**
     * Typed as Object; createAutofillId casts it back, so any non-session value fails there with
     * ClassCastException.
     */
    public final Object session;
    public final View view;
    /**
     * ContentCaptureSession exists only from API level 29, so calls here need the same level check
     * createAutofillId makes.
     */
    public static final class ContentCaptureApi {


        public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newAutofillId(autofillId, virtualId);
        }

        public static ViewStructure newViewStructure(ContentCaptureSession contentCaptureSession, View view) {
            return contentCaptureSession.newViewStructure(view);
        }

        public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newVirtualViewStructure(autofillId, virtualId);
        }

        public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
            contentCaptureSession.notifyViewAppeared(viewStructure);
        }

        public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, CharSequence charSequence) {
            contentCaptureSession.notifyViewTextChanged(autofillId, charSequence);
        }

        /**
         * virtualIds name the children under the parent autofillId that are no longer shown.
         */
        public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] virtualIds) {
            contentCaptureSession.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }

    public static final class ViewStructureExtras {


        /**
         * Returns the structure's Bundle, where extra key-value data for the node can be added.
         */
        public static Bundle getExtras(ViewStructure viewStructure) {
            return viewStructure.getExtras();
        }
    }

    public static final class ViewsAppearedApi {


        /**
         * Reports a whole batch of structures in one call rather than one notifyViewAppeared call
         * per structure.
         */
        public static void notifyViewsAppeared(ContentCaptureSession contentCaptureSession, List<ViewStructure> list) {
            contentCaptureSession.notifyViewsAppeared(list);
        }
    }

    public ContentCaptureNodes(ContentCaptureSession session, View view) {


        this.session = session;
        this.view = view;
    }

    /**
     * For example, virtualId 5 gives the id of virtual child 5 under this view's autofill id.
     */
    public final AutofillId createAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ContentCaptureApi.newAutofillId(SessionCast.asSession(this.session), ViewAutofill.getAutofillId(this.view), virtualId);
        }
        // Callers must handle null, which is what they get on API levels below 29.
        return null;
    }

}
