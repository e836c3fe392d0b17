/*
 * Click handler for a question card: it flips the question's selected flag, recolours the card's
 * stroke to match and reports the change to the adapter's select callback. The question and the
 * list are held in ObjectRef boxes, so the handler reads whatever they hold when clicked. The
 * adapter's selectedPosition is the shared state. When the adapter's singleSelect flag is false, a
 * different question still selected at that index is cleared and reported as unchecked, and the
 * adapter's items are replaced by the list before a full refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.callback.QuestionSelectCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import level.game.R;
import level.game.model.onboarding.QuestionListItem;

public final class QuestionSelectListener implements View.OnClickListener {
    public final ObjectRef item;
    public final QuestionAdapter.QuestionViewHolder holder;
    public final QuestionAdapter owner;
    public final int position;
    public final ObjectRef newList;

    public QuestionSelectListener(ObjectRef objectRef, QuestionAdapter.QuestionViewHolder questionViewHolder, QuestionAdapter questionAdapter, int i, ObjectRef objectRef2) {
        this.item = objectRef;
        this.holder = questionViewHolder;
        this.owner = questionAdapter;
        this.position = i;
        this.newList = objectRef2;
    }

    @Override
    public final void onClick(View view) {
        ObjectRef item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        QuestionAdapter.QuestionViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        QuestionAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ObjectRef newList = this.newList;
        Intrinsics.checkNotNullParameter(newList, "$newList");
        ((QuestionListItem) item.element).setSelected(!((QuestionListItem) item.element).isSelected());
        // The flag is read back after the toggle, so the stroke colour and the callback reflect
        // the new state.
        boolean selected = ((QuestionListItem) item.element).isSelected();
        MaterialCardView card = holder.card;
        Context context = this$0.context;
        if (selected) {
            card.setStrokeColor(context.getColor(R.color.home_icon_selected));
        } else {
            card.setStrokeColor(context.getColor(R.color.onbQuestionsProgressBG));
        }
        QuestionSelectCallback questionSelectCallback = this$0.selectCallback;
        questionSelectCallback.onQuestionChecked((QuestionListItem) item.element, position, ((QuestionListItem) item.element).isSelected());
        if (!this$0.singleSelect) {
            // A selectedPosition of -1 means there is no earlier choice. For example, with
            // question 2 selected and singleSelect false, a click on 4 first reports item 4 as
            // checked, then clears item 2, fires onQuestionChecked(item2, 2, false) and sets
            // selectedPosition to 4.
            int oldSelectedItem = this$0.selectedPosition;
            // Deselect the previously selected question, if it is another one and still selected
            if (oldSelectedItem != -1 && oldSelectedItem != position && ((QuestionListItem) ((ArrayList) newList.element).get(oldSelectedItem)).isSelected()) {
                ((QuestionListItem) ((ArrayList) newList.element).get(this$0.selectedPosition)).setSelected(false);
                QuestionListItem questionListItem = (QuestionListItem) ((ArrayList) newList.element).get(this$0.selectedPosition);
                Intrinsics.checkNotNullExpressionValue(questionListItem, "newList[oldSelectedItem]");
                questionSelectCallback.onQuestionChecked(questionListItem, this$0.selectedPosition, false);
                ArrayList listModel = (ArrayList) newList.element;
                Intrinsics.checkNotNullParameter(listModel, "listModel");
                ArrayList items = this$0.items;
                // The adapter's own items list is cleared and refilled from the boxed list, and
                // notifyDataSetChanged then rebinds every row.
                items.clear();
                items.addAll(listModel);
                this$0.notifyDataSetChanged();
            }
        }
        // This is set on every click, including one that deselects. A later click may therefore
        // see an unselected question as the previous choice, and the isSelected check above then
        // skips it.
        this$0.selectedPosition = position;
    }
}
