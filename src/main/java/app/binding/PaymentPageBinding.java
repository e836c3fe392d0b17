/*
 * Wraps the payment screen layout, resolving every view once in the constructor with plain
 * findViewById; unlike the throwing bindings, a missing ID leaves its field null. Several fields
 * are second names for the same objects. loadingLayout, contentLayout and retryLayout alias
 * loadingView, contentView and errorView, and Faq exposes its arrow and list under two names each.
 * The nested Countdown and Faq holders search the whole page root, and the loader binding is built
 * from the paymentLoader view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import level.game.R;

/**
 * Views of the paywall (activity_payment_page): plan list, countdown, reviews, FAQ section, and
 * the loading, content, empty and error states, with the shared loader overlay. The payment-failed
 * screen names the same views loadingLayout, contentLayout, retryLayout, arrowIcon and faqContent.
 */
public final class PaymentPageBinding {
    public final FrameLayout root;
    public final View contentView;
    public final ProgressBar loadingView;
    public final View loaderView;
    public final TextView errorView;
    public final TextView emptyView;
    public final FrameLayout paymentOptionsView;
    public final RecyclerView paymentOptionList;
    public final RecyclerView voiceList;
    public final AppCompatButton continueButton;
    public final AppCompatImageView backButton;
    /**
     * These three share objects with the fields above, so changing a view through either name
     * affects the same view.
     */
    public final View loadingLayout;
    public final View contentLayout;
    public final View retryLayout;
    public final Countdown countdown;
    public final Faq faq;
    public final LoaderBinding loader;

    /** The countdown row; hidden when the offer ends. */
    public static final class Countdown {
        public final LinearLayout root;
        public final TextView days;
        public final TextView hours;
        public final TextView minutes;
        public final TextView seconds;

        /**
         * Searches from the view passed in, which is the page root, so these IDs may sit anywhere
         * in the page. An ID that is not found leaves that field null.
         */
        Countdown(View view) {
            root = view.findViewById(R.id.paymentCountdownLayout);
            days = view.findViewById(R.id.countdownDays);
            hours = view.findViewById(R.id.countdownHours);
            minutes = view.findViewById(R.id.countdownMinutes);
            seconds = view.findViewById(R.id.countdownSeconds);
        }
    }

    /** The FAQ section: a header with an arrow that opens and closes the list. */
    public static final class Faq {
        public final View header;
        public final AppCompatImageView arrowImage;
        public final RecyclerView contentView;
        public final AppCompatImageView arrowIcon;
        public final RecyclerView faqContent;

        Faq(View view) {
            header = view.findViewById(R.id.paymentFaqHeader);
            arrowImage = view.findViewById(R.id.paymentFaqArrow);
            contentView = view.findViewById(R.id.paymentFaqList);
            // These are aliases, not copies: arrowIcon is the same image as arrowImage, and
            // faqContent is the same list as contentView.
            arrowIcon = arrowImage;
            faqContent = contentView;
        }
    }

    private PaymentPageBinding(FrameLayout root) {
        this.root = root;
        // findViewById returns null for an absent ID and the assignment still succeeds, so any of
        // these fields may be null if the layout lacks that view.
        contentView = root.findViewById(R.id.paymentContentView);
        loadingView = root.findViewById(R.id.paymentLoadingView);
        loaderView = root.findViewById(R.id.paymentLoader);
        errorView = root.findViewById(R.id.paymentErrorView);
        emptyView = root.findViewById(R.id.paymentEmptyView);
        paymentOptionsView = root.findViewById(R.id.paymentOptionsView);
        paymentOptionList = root.findViewById(R.id.paymentOptionList);
        voiceList = root.findViewById(R.id.paymentVoiceList);
        continueButton = root.findViewById(R.id.paymentContinueButton);
        backButton = root.findViewById(R.id.paymentBackButton);
        loadingLayout = loadingView;
        contentLayout = contentView;
        retryLayout = errorView;
        countdown = new Countdown(root);
        faq = new Faq(root);
        // This runs last because it needs loaderView already resolved. LoaderBinding.bind receives
        // whatever findViewById returned, including null.
        loader = LoaderBinding.bind(loaderView);
    }

    public static PaymentPageBinding inflate(LayoutInflater inflater) {
        // The cast assumes activity_payment_page's root is a FrameLayout. With no parent, nothing
        // is attached.
        return new PaymentPageBinding((FrameLayout) inflater.inflate(R.layout.activity_payment_page, null, false));
    }
}
