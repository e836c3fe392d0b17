/*
 * Reduces the queued commands to two tri-state flags: shouldShow chooses whether to restart input
 * before or after the keyboard change, and shouldHide chooses between showSoftInput and
 * hideSoftInput. Later commands overwrite earlier ones.
 */
package app.inputmethod;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import collection.ActionQueue;

/**
 * Flushes the queued input commands of a session and applies the
 * resulting restart and keyboard visibility requests while it is focused.
 */
public final class InputSessionUpdater implements Runnable {
    public final InputConnectionSession editor;

    public InputSessionUpdater(InputConnectionSession inputConnectionSession) {
        this.editor = inputConnectionSession;
    }

    @Override
    public final void run() {
        InputConnectionSession session = this.editor;
        // Cleared first, so it is null even on the unfocused early return.
        session.pendingUpdate = null;
        boolean focused = session.view.isFocused();
        ActionQueue queue = session.commandQueue;
        // When the view is not focused, all queued commands are dropped and the controller is not
        // called.
        if (!focused) {
            queue.clear();
            return;
        }
        // Both refs start null; a shouldHide that is still null means neither showSoftInput nor
        // hideSoftInput is called.
        ObjectRef<Boolean> shouldShow = new ObjectRef<>();
        ObjectRef<Boolean> shouldHide = new ObjectRef<>();
        // The loop reads only the first size entries of the backing array; a do-while is used only
        // when size is above zero.
        int numActions = queue.size;
        if (numActions > 0) {
            Object[] elementData = queue.content;

            int i = 0;
            do {
                InputConnectionSession.InputCommand command = (InputConnectionSession.InputCommand) elementData[i];
                switch (command.ordinal()) {
                    case 0:
                        shouldShow.value = shouldHide.value = Boolean.TRUE;
                        break;
                    case 1:
                        shouldShow.value = shouldHide.value = Boolean.FALSE;
                        break;
                    case 2:
                    case 3:
                        // Visibility commands only count unless the queue already stopped input.
                        if (Intrinsics.areEqual(shouldShow.value, Boolean.FALSE)) {
                            break;
                        }

                        // For example, ordinal 1 followed by ShowKeyboard leaves shouldShow FALSE,
                        // so ShowKeyboard is skipped; the result is hideSoftInput, then
                        // restartInput.
                        shouldHide.value = command == InputConnectionSession.InputCommand.ShowKeyboard;
                        break;
                    default:
                        break;
                }
                i++;
            } while (i < numActions);
        }
        queue.clear();
        InputMethodController controller = session.controller;
        // A TRUE restart comes before the keyboard call, while a FALSE restart comes after it.
        if (Intrinsics.areEqual(shouldShow.value, Boolean.TRUE)) {
            controller.restartInput();
        }
        Boolean show = shouldHide.value;
        if (show != null) {
            if (show) {
                controller.showSoftInput();
            } else {
                controller.hideSoftInput();
            }
        }
        if (Intrinsics.areEqual(shouldShow.value, Boolean.FALSE)) {
            controller.restartInput();
        }
    }
}
