/*
 * Inflates the profile screen layout with no parent and looks up each child view it needs, storing
 * each in a public field so callers reach views without their own lookups. inflate is the only way
 * to get an instance: it wraps the root, then fills the fields in declaration order through
 * required. required throws as soon as one ID is not found, so a binding that inflate returns has
 * no null view fields. The toolbar child is wrapped in its own binding instead of being stored as
 * a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * Views of activity_my_profile: the user's name, image, XP and streaks, and the mind, body, journal
 * and mini-game sections that open one at a time.
 */
public final class MyProfileBinding {
    /**
     * The only field the constructor sets; every other field is assigned afterwards in inflate,
     * which is why those fields cannot be final.
     */
    public final RelativeLayout root;
    public ToolbarBinding toolbar;
    public AppCompatImageView userImage;
    public AppCompatTextView userNameText;
    public AppCompatTextView totalXpText;
    public LinearLayout streakLayout;
    public AppCompatTextView streakText;
    public AppCompatTextView longestStreakText;
    public LinearLayout mindHeader;
    public AppCompatImageView mindArrow;
    public LinearLayout mindContent;
    public AppCompatTextView mindXpText;
    public LinearLayout bodyHeader;
    public AppCompatImageView bodyArrow;
    public LinearLayout bodyContent;
    public AppCompatTextView bodyXpText;
    public LinearLayout journalHeader;
    public AppCompatImageView journalArrow;
    public LinearLayout journalContent;
    public AppCompatTextView journalXpText;
    public LinearLayout moodHeader;
    public AppCompatImageView moodArrow;
    public LinearLayout moodContent;
    public AppCompatTextView miniGamesXpText;
    public AppCompatTextView subscriptionButton;
    public AppCompatTextView settingsButton;
    public FrameLayout fragmentFrame;

    private MyProfileBinding(RelativeLayout root) {
        this.root = root;
    }

    /**
     * Shared by every field assignment. findChildViewById searches the root's children, not the
     * root itself. T is inferred from the target field, so a view of another class under the same
     * ID fails with ClassCastException at the assignment in inflate, not here. A null result
     * becomes a NullPointerException whose message carries the ID's resource name.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static MyProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout parameters are not resolved against a container,
        // and nothing is attached. The cast assumes the layout's root element is a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_my_profile, null, false);
        MyProfileBinding b = new MyProfileBinding(root);
        // The layoutToolbar child is found as a plain view and passed to ToolbarBinding.bind, so a
        // missing toolbar throws from required before bind runs.
        b.toolbar = ToolbarBinding.bind(required(root, R.id.layoutToolbar));
        b.userImage = required(root, R.id.userImage);
        b.userNameText = required(root, R.id.userNameText);
        b.totalXpText = required(root, R.id.totalXpText);
        b.streakLayout = required(root, R.id.streakLayout);
        b.streakText = required(root, R.id.streakText);
        b.longestStreakText = required(root, R.id.longestStreakText);
        b.mindHeader = required(root, R.id.mindHeader);
        b.mindArrow = required(root, R.id.mindArrow);
        b.mindContent = required(root, R.id.mindContent);
        b.mindXpText = required(root, R.id.mindXpText);
        b.bodyHeader = required(root, R.id.bodyHeader);
        b.bodyArrow = required(root, R.id.bodyArrow);
        b.bodyContent = required(root, R.id.bodyContent);
        b.bodyXpText = required(root, R.id.bodyXpText);
        b.journalHeader = required(root, R.id.journalHeader);
        b.journalArrow = required(root, R.id.journalArrow);
        b.journalContent = required(root, R.id.journalContent);
        b.journalXpText = required(root, R.id.journalXpText);
        b.moodHeader = required(root, R.id.moodHeader);
        b.moodArrow = required(root, R.id.moodArrow);
        b.moodContent = required(root, R.id.moodContent);
        b.miniGamesXpText = required(root, R.id.miniGamesXpText);
        // From here on the field names differ from the layout IDs (btnSubscription, btnSettings,
        // layoutFragment), so a search of the layout needs the ID names, not the field names.
        b.subscriptionButton = required(root, R.id.btnSubscription);
        b.settingsButton = required(root, R.id.btnSettings);
        b.fragmentFrame = required(root, R.id.layoutFragment);
        return b;
    }
}
