package app.task;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import bl.a_2;
import bl.g0_2;
import app.task.u_2;
import ig.c0_2;
import vk.y_2;

import java.util.ArrayList;

import app.alerts.ActivityHelpersKt;
import app.alerts.EmptyBundleInitAlt;
import kotlin.jvm.internal.Intrinsics;
import level.game.service.AudioPlayerService;
import level.game.view.activity.HomeActivity;
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity;
import level.game.view.activity.meditation.MeditationStartActivity;

/**
 * Kind 1 redistributes children between a visible row and an overflow group; kind 2 marks a stream
 * healthy; any other kind leaves a meditation screen.
 */
public final class LayoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((u_2) target, "this$0");
                throw null;
            case 1: {
                c0_2 layoutManager = (c0_2) target;
                ViewGroup overflow = layoutManager.f;
                ViewGroup viewGroup;
                // Both groups are required; without either one the layout pass is skipped.
                if (overflow == null || (viewGroup = layoutManager.g) == null) {
                    return;
                }

                View view = layoutManager.a;
                // Width available for children is the view width minus horizontal padding, for
                // example 400 - 16 - 16 = 368.
                int availableWidth = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
                // Move every child but the last one back into the overflow group before measuring.
                while (viewGroup.getChildCount() > 1) {
                    // Index count - 2 is the child just before the last, so the final child stays
                    // pinned at the end while the others move out in order.
                    int index = viewGroup.getChildCount() - 2;
                    View child = viewGroup.getChildAt(index);
                    viewGroup.removeViewAt(index);
                    overflow.addView(child, 0);
                }
                View moreView = layoutManager.k;
                if (moreView != null) {
                    // Visibility 8 is GONE; the more view is hidden until overflow is known to be
                    // needed.
                    moreView.setVisibility(8);
                }
                int totalWidth = 0 + c0_2.d(layoutManager.i);
                int overflowCount = overflow.getChildCount();
                int lastIndex = overflowCount - 1;
                // The last overflow child is excluded from the width total, so lastIndex bounds
                // both this sum and the loop below.
                for (int i = 0; i < lastIndex; i++) {
                    totalWidth += c0_2.d(overflow.getChildAt(i));
                }
                // When everything fits, no child is moved and the code falls through to the
                // animator check.
                if (totalWidth > availableWidth) {
                    if (moreView != null) {
                        moreView.setVisibility(0);
                        // Showing the more view costs width, so it is added before deciding how
                        // many children to move.
                        totalWidth += c0_2.d(moreView);
                    }
                    ArrayList arrayList = new ArrayList();
                    int i = 0;
                    while (true) {
                        if (i >= lastIndex) {
                            break;
                        }
                        View child = overflow.getChildAt(i);
                        // Children are taken from the front until the remainder fits; with widths
                        // 100, 120, 90 and a 30 wide more view against 250, removing 100 leaves
                        // 240 and stops.
                        totalWidth -= c0_2.d(child);
                        arrayList.add(child);
                        if (totalWidth <= availableWidth) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        overflow.removeViews(0, arrayList.size());
                        int size = arrayList.size();
                        for (int j = 0; j < size; j++) {
                            // Each moved child is inserted before the last child of the row,
                            // keeping that last child at the end.
                            viewGroup.addView((View) arrayList.get(j), viewGroup.getChildCount() - 1);
                        }
                    }
                    return;
                }
                View shownView = layoutManager.h;
                if (shownView == null || shownView.getVisibility() != 0) {
                    return;
                }
                ValueAnimator valueAnimator = layoutManager.r;
                // An already running animator is left alone so it is not restarted mid-animation;
                // q is cancelled before r starts.
                if (valueAnimator.isStarted()) {
                    return;
                }
                layoutManager.q.cancel();
                valueAnimator.start();
                return;
            }

            case 2:
                a_2 stream = (a_2) target;
                int value = a_2.s;
                if (stream.c()) {
                    // The state becomes Healthy only when c() reports true; otherwise it is left
                    // unchanged.
                    stream.i = g0_2.Healthy;
                    return;
                }
                return;

            default:
                MeditationStartActivity meditationStartActivity = (MeditationStartActivity) target;
                AudioPlayerService audioService = MeditationStartActivity.audioService;
                Intrinsics.checkNotNullParameter(meditationStartActivity, "this$0");
                y_2 listener = meditationStartActivity.audioActivityFirebaseListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioActivityFirebaseListener");
                    throw null;
                }
                // The listener is removed before any navigation so it stops firing once this
                // screen leaves.
                listener.remove();
                if (meditationStartActivity.isHost) {
                    meditationStartActivity.finish();
                } else if (Intrinsics.areEqual(meditationStartActivity.userType, "GroupMeditationOldUser")) {
                    ActivityHelpersKt.startActivityNewTask(meditationStartActivity, HomeActivity.class, MeditationStartActivity.ClearActivityLauncher.INSTANCE);
                } else if (Intrinsics.areEqual(meditationStartActivity.userType, "GroupMeditationNewUser")) {
                    ActivityHelpersKt.startActivityNewTask(meditationStartActivity, OnbLoginOptionsActivity.class, EmptyBundleInitAlt.INSTANCE);
                } else {
                    meditationStartActivity.finish();
                }
                return;
        }
    }
}
