/*
 * Builds a typed handle over the views of the meditation waiting room layout, either by inflating
 * that layout or by binding a view that was already inflated. Both inflate overloads end in bind,
 * which looks up 18 required children by id in a fixed order and stops at the first one that is
 * missing. The private constructor then stores those views, and nine more public fields give
 * second names to views already stored. Every field is final and set once, so the object can be
 * kept for as long as its root view lives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LoaderBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_meditation_waiting_room.xml}.
 */
public final class ActivityMeditationWaitingRoomBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for an included layout, built by LoaderBinding.bind from the view found under
   * R.id.layoutLoader rather than holding that raw view.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout layoutWaitingRoom;

  /**
   * Same object as layoutWaitingRoom, not a copy, so a change made through either name shows in
   * both.
   */
  @NonNull
  public final RelativeLayout waitingRoomLayout;

  @NonNull
  public final RelativeLayout chatNotice;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final RecyclerView recyclerViewFriendList;

  @NonNull
  public final LinearLayout hostControls;

  @NonNull
  public final MaterialCardView cardViewStartMeditation;

  @NonNull
  public final AppCompatTextView textStartMeditation;

  /**
   * Same text view as textStartMeditation; setting text or a listener through one name affects the
   * other.
   */
  @NonNull
  public final AppCompatTextView startButton;

  @NonNull
  public final MaterialCardView cardViewChat;

  @NonNull
  public final MaterialCardView chatEntryLayout;

  @NonNull
  public final RelativeLayout layoutNewMessage;

  @NonNull
  public final RelativeLayout newMessageBadge;

  @NonNull
  public final RelativeLayout layoutChat;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final AppCompatImageView imgBackButtonChat;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final RelativeLayout layoutSendChat;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final AppCompatEditText editTextChat;

  /**
   * messageInput and chatInput both refer to the editTextChat instance, so the three names read
   * and write one text field.
   */
  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatEditText chatInput;

  @NonNull
  public final AppCompatImageView btnSendChat;

  /**
   * Takes only the root and the 18 views that bind found; the nine alias fields are filled from
   * these, so callers never pass them separately.
   */
  private ActivityMeditationWaitingRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderBinding layoutLoader,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout layoutWaitingRoom,
      @NonNull AppCompatTextView timerText,
      @NonNull RecyclerView recyclerViewFriendList,
      @NonNull LinearLayout hostControls,
      @NonNull MaterialCardView cardViewStartMeditation,
      @NonNull AppCompatTextView textStartMeditation,
      @NonNull MaterialCardView cardViewChat,
      @NonNull RelativeLayout layoutNewMessage,
      @NonNull RelativeLayout layoutChat,
      @NonNull AppCompatImageView imgBackButtonChat,
      @NonNull RecyclerView recyclerViewChat,
      @NonNull RelativeLayout layoutSendChat,
      @NonNull MaterialCardView inputCard,
      @NonNull AppCompatEditText editTextChat,
      @NonNull AppCompatImageView btnSendChat) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.layoutWaitingRoom = layoutWaitingRoom;
    this.timerText = timerText;
    this.recyclerViewFriendList = recyclerViewFriendList;
    this.hostControls = hostControls;
    this.cardViewStartMeditation = cardViewStartMeditation;
    this.textStartMeditation = textStartMeditation;
    this.cardViewChat = cardViewChat;
    this.layoutNewMessage = layoutNewMessage;
    this.layoutChat = layoutChat;
    this.imgBackButtonChat = imgBackButtonChat;
    this.recyclerViewChat = recyclerViewChat;
    this.layoutSendChat = layoutSendChat;
    this.inputCard = inputCard;
    this.editTextChat = editTextChat;
    this.btnSendChat = btnSendChat;
    // From here on, each assignment gives an existing view a second field name; no lookup is done
    // and no new view is created.
    this.waitingRoomLayout = layoutWaitingRoom;
    this.chatNotice = layoutWaitingRoom;
    this.startButton = textStartMeditation;
    this.chatEntryLayout = cardViewChat;
    this.newMessageBadge = layoutNewMessage;
    this.chatLayout = layoutChat;
    this.chatRecycler = recyclerViewChat;
    this.messageInput = editTextChat;
    this.chatInput = editTextChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until someone
   * adds it to one.
   */
  @NonNull
  public static ActivityMeditationWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationWaitingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can build layout parameters suited to
    // parent without adding the view; attaching is then done below only when asked.
    View root = inflater.inflate(R.layout.activity_meditation_waiting_room, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationWaitingRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the first one not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below; getting to the
    // return inside means all 18 views were found.
    missingId: {
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found, before any later view is looked up.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutWaitingRoom;
      RelativeLayout layoutWaitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingRoom == null) {
        break missingId;
      }
      id = R.id.timerText;
      AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }
      id = R.id.recyclerViewFriendList;
      RecyclerView recyclerViewFriendList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFriendList == null) {
        break missingId;
      }
      id = R.id.hostControls;
      LinearLayout hostControls = ViewBindings.findChildViewById(rootView, id);
      if (hostControls == null) {
        break missingId;
      }
      id = R.id.cardViewStartMeditation;
      MaterialCardView cardViewStartMeditation = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStartMeditation == null) {
        break missingId;
      }
      id = R.id.textStartMeditation;
      AppCompatTextView textStartMeditation = ViewBindings.findChildViewById(rootView, id);
      if (textStartMeditation == null) {
        break missingId;
      }
      id = R.id.cardViewChat;
      MaterialCardView cardViewChat = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChat == null) {
        break missingId;
      }
      id = R.id.layoutNewMessage;
      RelativeLayout layoutNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMessage == null) {
        break missingId;
      }
      id = R.id.layoutChat;
      RelativeLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }
      id = R.id.imgBackButtonChat;
      AppCompatImageView imgBackButtonChat = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButtonChat == null) {
        break missingId;
      }
      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }
      id = R.id.layoutSendChat;
      RelativeLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendChat == null) {
        break missingId;
      }
      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }
      id = R.id.editTextChat;
      AppCompatEditText editTextChat = ViewBindings.findChildViewById(rootView, id);
      if (editTextChat == null) {
        break missingId;
      }
      id = R.id.btnSendChat;
      AppCompatImageView btnSendChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChat == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMeditationWaitingRoomBinding((RelativeLayout) rootView, binding_layoutLoader, binding_layoutToolbar, mainLayout, layoutWaitingRoom, timerText, recyclerViewFriendList, hostControls, cardViewStartMeditation, textStartMeditation, cardViewChat, layoutNewMessage, layoutChat, imgBackButtonChat, recyclerViewChat, layoutSendChat, inputCard, editTextChat, btnSendChat);
    }
    // Reached only by a break. getResourceName turns the stored id into a "package:type/entry"
    // name; for example, a missing timerText gives "Missing required view with ID:
    // <package>:id/timerText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
