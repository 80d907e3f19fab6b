/*
 * Binds twenty-three views of the invite earnings layout, whose root is a ScrollView. inflate
 * makes the tree and passes it to bind. bind looks every id up in a fixed order and returns a
 * binding only when all of them exist; the first missing id is named in a NullPointerException.
 * Many field names differ from the layout ids they come from, so a field can be renamed without
 * touching the layout, but its id must stay. The notes on the fields give each such pairing.
 */
package com.bravatro.xingfuyouyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.bravatro.xingfuyouyu.R;

/**
 * Holds each required view of the invite earnings page. None is null after construction, because bind throws
 * first whenever a lookup fails.
 */
public final class FragmentInviteMoneyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView friendCountText;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final TextView todayMoneyText;

  @NonNull
  public final TextView expectedMoneyText;

  @NonNull
  public final TextView firstLevelMoneyText;

  @NonNull
  public final TextView secondLevelMoneyText;

  @NonNull
  public final TextView profitEntry;

  @NonNull
  public final TextView profitHint;

  @NonNull
  public final TextView profitLink;

  @NonNull
  public final TextView profitMore;

  @NonNull
  public final TextView noFriendViewFirst;

  @NonNull
  public final TextView noFriendViewSecond;

  @NonNull
  public final TextView noFriendViewThird;

  @NonNull
  public final TextView fillCodeButton;

  @NonNull
  public final TextView inviterTitle;

  @NonNull
  public final LinearLayout inviterContainer;

  @NonNull
  public final ImageView inviterAvatar;

  @NonNull
  public final TextView inviterName;

  @NonNull
  public final TextView fillCodeLink;

  @NonNull
  public final TextView rulesLink;

  @NonNull
  public final TextView mallButton;

  private FragmentInviteMoneyBinding(@NonNull ScrollView rootView, @NonNull ImageView backButton, @NonNull TextView shareButton, @NonNull TextView friendCountText, @NonNull TextView totalMoneyText, @NonNull TextView todayMoneyText, @NonNull TextView expectedMoneyText, @NonNull TextView firstLevelMoneyText, @NonNull TextView secondLevelMoneyText, @NonNull TextView profitEntry, @NonNull TextView profitHint, @NonNull TextView profitLink, @NonNull TextView profitMore, @NonNull TextView noFriendViewFirst, @NonNull TextView noFriendViewSecond, @NonNull TextView noFriendViewThird, @NonNull TextView fillCodeButton, @NonNull TextView inviterTitle, @NonNull LinearLayout inviterContainer, @NonNull ImageView inviterAvatar, @NonNull TextView inviterName, @NonNull TextView fillCodeLink, @NonNull TextView rulesLink, @NonNull TextView mallButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.friendCountText = friendCountText;
    this.totalMoneyText = totalMoneyText;
    this.todayMoneyText = todayMoneyText;
    this.expectedMoneyText = expectedMoneyText;
    this.firstLevelMoneyText = firstLevelMoneyText;
    this.secondLevelMoneyText = secondLevelMoneyText;
    this.profitEntry = profitEntry;
    this.profitHint = profitHint;
    this.profitLink = profitLink;
    this.profitMore = profitMore;
    this.noFriendViewFirst = noFriendViewFirst;
    this.noFriendViewSecond = noFriendViewSecond;
    this.noFriendViewThird = noFriendViewThird;
    this.fillCodeButton = fillCodeButton;
    this.inviterTitle = inviterTitle;
    this.inviterContainer = inviterContainer;
    this.inviterAvatar = inviterAvatar;
    this.inviterName = inviterName;
    this.fillCodeLink = fillCodeLink;
    this.rulesLink = rulesLink;
    this.mallButton = mallButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so the parent gives only layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoneyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a miss breaks out of the block with that id still held. If
    // tomorrowMoneyTv is missing, the five earlier views are found, the break skips the remaining
    // lookups, and the message names tomorrowMoneyTv. The lookup order is the order of the fields,
    // so the error always names the first missing view in that order.
    missingId: {
      id = R.id.backBtn;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareButton = (TextView) rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.invateFriendTv;
      TextView friendCountText = (TextView) rootView.findViewById(id);
      if (friendCountText == null) {
        break missingId;
      }

      id = R.id.totalMoneyTv;
      TextView totalMoneyText = (TextView) rootView.findViewById(id);
      if (totalMoneyText == null) {
        break missingId;
      }

      id = R.id.todayMoneyTv;
      TextView todayMoneyText = (TextView) rootView.findViewById(id);
      if (todayMoneyText == null) {
        break missingId;
      }

      id = R.id.tomorrowMoneyTv;
      TextView expectedMoneyText = (TextView) rootView.findViewById(id);
      if (expectedMoneyText == null) {
        break missingId;
      }

      id = R.id.invateDetailTv;
      TextView firstLevelMoneyText = (TextView) rootView.findViewById(id);
      if (firstLevelMoneyText == null) {
        break missingId;
      }

      id = R.id.shareMoneyTv;
      TextView secondLevelMoneyText = (TextView) rootView.findViewById(id);
      if (secondLevelMoneyText == null) {
        break missingId;
      }

      id = R.id.todayMoneyHeaderLabelTv;
      TextView profitEntry = (TextView) rootView.findViewById(id);
      if (profitEntry == null) {
        break missingId;
      }

      id = R.id.todayMoneyContentTv;
      TextView profitHint = (TextView) rootView.findViewById(id);
      if (profitHint == null) {
        break missingId;
      }

      id = R.id.moneyDetailTv;
      TextView profitLink = (TextView) rootView.findViewById(id);
      if (profitLink == null) {
        break missingId;
      }

      id = R.id.moneyRateDetailTv;
      TextView profitMore = (TextView) rootView.findViewById(id);
      if (profitMore == null) {
        break missingId;
      }

      id = R.id.no_friend_view_first;
      TextView noFriendViewFirst = (TextView) rootView.findViewById(id);
      if (noFriendViewFirst == null) {
        break missingId;
      }

      id = R.id.no_friend_view_second;
      TextView noFriendViewSecond = (TextView) rootView.findViewById(id);
      if (noFriendViewSecond == null) {
        break missingId;
      }

      id = R.id.no_friend_view_third;
      TextView noFriendViewThird = (TextView) rootView.findViewById(id);
      if (noFriendViewThird == null) {
        break missingId;
      }

      id = R.id.emptyInviteBtn;
      TextView fillCodeButton = (TextView) rootView.findViewById(id);
      if (fillCodeButton == null) {
        break missingId;
      }

      id = R.id.inviter_title;
      TextView inviterTitle = (TextView) rootView.findViewById(id);
      if (inviterTitle == null) {
        break missingId;
      }

      id = R.id.inviter_container;
      // A view of another type at this id fails with ClassCastException rather than the
      // missing-view message.
      LinearLayout inviterContainer = (LinearLayout) rootView.findViewById(id);
      if (inviterContainer == null) {
        break missingId;
      }

      id = R.id.inviter_avatar;
      ImageView inviterAvatar = (ImageView) rootView.findViewById(id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = R.id.inviter_name;
      TextView inviterName = (TextView) rootView.findViewById(id);
      if (inviterName == null) {
        break missingId;
      }

      id = R.id.shareCodeBtn;
      TextView fillCodeLink = (TextView) rootView.findViewById(id);
      if (fillCodeLink == null) {
        break missingId;
      }

      id = R.id.rulesBtn;
      TextView rulesLink = (TextView) rootView.findViewById(id);
      if (rulesLink == null) {
        break missingId;
      }

      id = R.id.trainingTv;
      TextView mallButton = (TextView) rootView.findViewById(id);
      if (mallButton == null) {
        break missingId;
      }

      // This line is reached only when all twenty-three lookups succeed. The root must be a
      // ScrollView, and the arguments must stay in the constructor's parameter order, because most
      // of them share the TextView type and a swap would still compile.
      return new FragmentInviteMoneyBinding((ScrollView) rootView, backButton, shareButton, friendCountText, totalMoneyText, todayMoneyText, expectedMoneyText, firstLevelMoneyText, secondLevelMoneyText, profitEntry, profitHint, profitLink, profitMore, noFriendViewFirst, noFriendViewSecond, noFriendViewThird, fillCodeButton, inviterTitle, inviterContainer, inviterAvatar, inviterName, fillCodeLink, rulesLink, mallButton);
    }
    // Builds the message from the full resource name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
