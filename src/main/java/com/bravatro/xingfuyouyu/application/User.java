/*
 * Keeps the signed-in user's account fields as one JSON string under the preference key "user".
 * load reads that string back. The setters change only the object in memory, and save writes the
 * whole object again, so a caller must call save after setting fields for the change to outlast
 * the process. clear resets the object to the guest state and saves at once. The nickname and
 * avatar-frame views are held weakly and filled from the fields when bound; only the nickname view
 * also follows later setNickName calls.
 */
package com.bravatro.xingfuyouyu.application;

import android.view.View;
import android.widget.TextView;

import com.android.base.helper.Pref;

import java.lang.ref.WeakReference;

import lib.base.common.util.JsonHelper;

/** The signed-in user, kept in the preferences. */
public class User {
    private static final String KEY = "user";

    private String accessKey = "";
    private String userId = "";
    private String wechatCode = "";
    private String nickName = "";
    private String photoUrl = "";
    private boolean anonymous = true;
    private boolean restricted;
    private transient WeakReference<TextView> nickNameView;
    private transient WeakReference<View> avatarFrameView;

    /**
     * A missing key gives "{}" instead of null, and a null parse result falls back to a fresh
     * guest with the declared defaults: empty strings, anonymous true, restricted false.
     */
    static User load() {
        User user = JsonHelper.getInstance().fromJson(Pref.getString(KEY, "{}"), User.class);
        return user != null ? user : new User();
    }

    public void save() {
        Pref.edit().putString(KEY, JsonHelper.getInstance().toJson(this)).apply();
    }

    void clear() {
        // The chained assignment sets all five strings to the empty string, never null. The save
        // below makes this guest state what the next load reads.
        accessKey = userId = wechatCode = nickName = photoUrl = "";
        anonymous = true;
        restricted = false;
        save();
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The WeChat credential of a user who signed in with WeChat; empty for a guest or a device. */
    public String getToken() {
        return wechatCode;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // The view is held weakly, so before any bind, or after the view is collected, only the
        // field changes.
        TextView view = nickNameView == null ? null : nickNameView.get();
        if (view != null) view.setText(nickName);
    }

    public String getAvatar() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    /** The frame around the avatar shows once the user has a photo. */
    public void setAvatarFrameView(View view) {
        avatarFrameView = new WeakReference<>(view);
        // The visibility is chosen once, at bind time. A null or empty photo URL gives INVISIBLE,
        // which keeps the frame's space in the layout; a later setPhotoUrl does not touch the
        // view.
        view.setVisibility(photoUrl == null || photoUrl.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the nickname in the view now and whenever it changes. */
    public void setNickNameView(TextView view) {
        nickNameView = new WeakReference<>(view);
        // The view must be non-null. The current nickname is shown right away, so binding after
        // the name was set still shows it.
        view.setText(nickName);
    }
}
