/*
 * Runs a lucky-wheel overlay. create stores the fragment and calls bindData, which shows a
 * non-cancelable overlay whose bind listener builds one wheel segment per item in vm.tables and
 * then calls updateState. Tapping the spin view either spins directly or first plays a rewarded
 * video, depending on needVideo. startSpin asks WheelApi for the result and rotates the wheel to
 * the matching segment. When rotation ends, updateStateFromReward refreshes the state and opens a
 * reward overlay whose callback claims the reward through fetchReward. needVideo and leftTimes are
 * written by updateState and read by clickListener. With no spins left, a CountDownTimer
 * re-enables the spin view when it finishes.
 */
package app.overlay;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.TimeUtils;
import app.base.core.helper.ToastUtil;
import base.util.ViewUtils;
import core.common.OnBindSuccessListener;
import app.base.core.util.FragmentUtils;
import app.analytics.AnalyticsEvents;
import app.animation.AnimationCallbacks;
import app.ad.loader.VideoAdLoader;
import app.net.api.WheelApi;
import app.net.support.BaseObserver;
import app.runtime.EnvFlags;
import app.ad.callback.RewardDialogCallback;
import app.ad.track.RewardTracker;
import app.ui.dialog.OverlayUtils;

import com.android.base.controller.BaseFragment;
import com.android.base.view.Overlay;
import com.bravatro.xingfuyouyu.R;
import com.bravatro.xingfuyouyu.game.utils.SpanUtils;
import com.bravatro.xingfuyouyu.game.view.WheelSurfView;
import com.bravatro.xingfuyouyu.remote.model.VmTurnBeginReward;
import com.bravatro.xingfuyouyu.remote.model.VmTurnGetReward;
import com.bravatro.xingfuyouyu.remote.model.VmWheelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运转盘弹框
 */
public class LuckyWheelOverlay {
    public BaseFragment fragment;

    public Overlay overlay;

    /**
     * Invoked from the main overlay's dismiss listener, not on bind; it is read at dismiss time,
     * so setting it after create still works.
     */
    public OnBindSuccessListener listener;

    /**
     * The rules overlay, kept so its own close button can dismiss it.
     */
    public Overlay dialogOverlay;

    public ImageView closeButton;
    public ImageView rulesButton;
    public TextView timesText;
    public WheelSurfView wheelView;
    /**
     * Assigned from vm.tables in the bind listener; list index i is segment i for text, color and
     * rotation.
     */
    public ArrayList<VmWheelData.WheelItemData> wheelItems;
    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one first.
     */
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    public ImageView spinButton;

    public String label = "";
    public int primaryColor = Color.parseColor("");
    public int secondaryColor = Color.parseColor("");

    /**
     * Both flags are copied in by updateState and decide what a tap on the spin view does.
     */
    public boolean needVideo = false;
    public int leftTimes = 0;

    /**
     * One listener for all three buttons, dispatched by view id.
     */
    public View.OnClickListener clickListener = v -> {
        int id = v.getId();
        if (id == R.id.wheelTimes) {
            // With no spins left a tap only shows a toast; it neither spins nor plays a video.
            if (leftTimes == 0) {
                ToastUtil.show("");
                return;
            }

            if (needVideo) {
                showConfirmPrompt();
            } else {
                startSpin();
            }
            return;
        }
        if (id == R.id.wheelRules) {
            showRulesOverlay();
            return;
        }
        if (id == R.id.wheelClose) {
            // The timer is cancelled as well, so ticks stop writing to the dismissed views.
            OverlayUtils.dismiss(overlay);
            cancelCountdown();
        }
    };

    public static LuckyWheelOverlay create(BaseFragment fragment, VmWheelData vm) {
        LuckyWheelOverlay lucky = new LuckyWheelOverlay();
        lucky.fragment = fragment;
        lucky.bindData(vm);
        return lucky;
    }

    /**
     * Maps the server reward type to a display type for the reward overlay: 101 gives 3, 100 gives
     * 2, and any other type keeps 1. Type 102 ends without an overlay and 103 shows a toast
     * instead. For example, type 100 with winStyle 1 opens RewardDoubleOverlay with display type
     * 2.
     */
    public final void updateStateFromReward(VmTurnBeginReward vm) {
        // Runs first so the buttons and counts are refreshed even on the early-return types.
        updateState(vm.leftTimes, vm.needVideo, vm.countdown);
        int type = 1;
        switch (vm.turnReward.type) {
            case 101:
                type = 3;
                break;
            case 102:
                return;
            case 100:
                type = 2;
                break;
            case 103:
                ToastUtil.show("");
                return;
        }

        if (vm.turnReward.winStyle == 1) {
            // The double overlay's result value is passed straight to fetchReward as the claim
            // type.
            RewardDoubleOverlay.create(
                    fragment,
                    type,
                    vm.turnReward.value,
                    vm.turnReward.type,
                    result -> fetchReward(result));
        } else {
            // Here fetchReward is always called with 1, whatever value the overlay returns.
            RewardBoxOverlay.create(
                    fragment, type,
                    vm.turnReward.value,
                    vm.turnReward.type,
                    false,
                    integer -> fetchReward(1));
        }
    }

    /**
     * Shows the rules text in a second, non-cancelable overlay; only its close button dismisses
     * it.
     */
    public final void showRulesOverlay() {
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        Overlay dialog = Overlay.with(R.layout.overlay_lucky_wheel_rule)
                .setCancelable(false);
        dialog.setOnBindListener((o, v) -> {
                    ImageView btnClose = v.findViewById(R.id.wheelDialogClose);
                    TextView ruleDesc = v.findViewById(R.id.wheel_rule_desc);
                    int colorNormal = Color.parseColor("");
                    int colorHighlight = Color.parseColor("");
                    // Builds the rule text as a run of pieces, each given a color in the order
                    // normal, highlight, normal, normal, highlight, normal, normal, highlight,
                    // normal; create applies the result to ruleDesc.
                    SpanUtils span = SpanUtils.with(ruleDesc).append("");
                    span.setForegroundColor(colorNormal);
                    span = span.append("");
                    span.setForegroundColor(colorHighlight);
                    span = span.append("");
                    span.setForegroundColor(colorNormal);
                    span = span.append("");
                    span.setForegroundColor(colorNormal);
                    span = span.append("");
                    span.setForegroundColor(colorHighlight);
                    span = span.append("");
                    span.setForegroundColor(colorNormal);
                    span = span.append("");
                    span.setForegroundColor(colorNormal);
                    span = span.append("");
                    span.setForegroundColor(colorHighlight);
                    span = span.append("");
                    span.setForegroundColor(colorNormal);
                    span.create();

                    btnClose.setOnClickListener(_v -> {
                        OverlayUtils.dismiss(dialogOverlay);
                    });
                });
        dialog.setOnDismissListener(() -> {

                });
        dialog.show(fragment.getActivity());

        // Assigned after show; the close listener reads the field only when clicked, so it is set
        // by then.
        this.dialogOverlay = dialog;
    }

    /**
     * Close and rules are hidden and spinning is disabled before the request, so the overlay
     * cannot be closed or spun again mid-spin; updateState shows them again.
     */
    public final void startSpin() {
        ViewUtils.hide(closeButton, rulesButton);
        setSpinEnabled(false);
        // 上传点击抽奖
        AnalyticsEvents.trackClick("", "");
        // The subscription is registered with the main overlay's disposables, so overlay must
        // already be set by bindData.
        WheelApi.getInstance().receiveTurnReward().subscribe(new BaseObserver<VmTurnBeginReward>(overlay.disposables) {
            @Override
            public void onSuccess(VmTurnBeginReward vmTurnBeginReward) {
                // Finds the segment whose id matches the won reward; if none matches, rotateTo is
                // not called.
                for (int i = 0; i < wheelItems.size(); i++) {
                    if (vmTurnBeginReward.turnReward.id == wheelItems.get(i).id) {
                        // Converts the list index into the wheel's target position: with 8 items
                        // and a match at index 2 this calls rotateTo(7).
                        wheelView.rotateTo(wheelItems.size() - i + 1);
                        break;
                    }
                }

                wheelView.setRotateListener(new AnimationCallbacks() {
                    @Override
                    public void onUpdate(ValueAnimator animation) {

                    }

                    @Override
                    public void onResult(int result, String tag) {
                        // Runs only when the wheel reports its rotation result, so the reward
                        // overlay appears after the spin ends.
                        updateStateFromReward(vmTurnBeginReward);
                    }

                    @Override
                    public void onImage(ImageView imgView) {

                    }
                });
            }
        });
    }

    /**
     * Alternates the two colors by index parity, and the first item's type picks the phase: if
     * item 0 has type 2, index 0 gets primaryColor and index 1 secondaryColor, otherwise the order
     * is reversed.
     */
    public final Integer getSegmentColor(int i) {
        if (wheelItems.get(0).type == 2) {
            return i % 2 == 0 ? primaryColor : secondaryColor;
        }
        return i % 2 == 0 ? secondaryColor : primaryColor;
    }

    /**
     * Picks a segment label by item type: 100 by exact value (15, 50 or 100), 101 and 102 by fixed
     * text, and 1 to 8 by whether the value is a single unit or a formatted count. Type 103 and
     * any unmatched type or value give an empty label.
     */
    @SuppressLint("DefaultLocale")
    public final String getSegmentText(int i) {
        String text = "";
        if (wheelItems.get(i).type == 100) {
            switch (wheelItems.get(i).value) {
                case 15:
                    text = "";
                    break;
                case 50:
                    text = "";
                    break;
                case 100:
                    text = "";
                    break;
            }
        } else if (wheelItems.get(i).type == 101) {
            text = "";
        } else if (wheelItems.get(i).type == 102) {
            text = "";
        } else if (wheelItems.get(i).type != 103) {
            switch (wheelItems.get(i).type) {
                case 1:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 2:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 3:
                    // Case 3 tests value == 1, unlike the other cases, which test value <= 1.
                    text = wheelItems.get(i).value == 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 4:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 5:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 6:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 7:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
                case 8:
                    text = wheelItems.get(i).value <= 1 ? "" : String.format("", wheelItems.get(i).value);
                    break;
            }
        }
        return text;
    }

    /**
     * Ignores i and decodes the same resource on each call, giving one bitmap per segment.
     */
    public final Bitmap getSegmentBitmap(int i) {
        return BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.wheel_icon);
    }

    public final void bindData(VmWheelData vm) {
        // The overlay is shown right away, and all view lookups and wheel setup run in the bind
        // listener.
        Overlay dialog = Overlay.with(R.layout.overlay_lucky_wheel)
                .setCancelable(false);
        dialog.setOnBindListener((o, v) -> {
                    AnalyticsEvents.trackPageView("");
                    RelativeLayout wheelPanel = v.findViewById(R.id.wheelPanel);
                    closeButton = v.findViewById(R.id.wheelClose);
                    rulesButton = v.findViewById(R.id.wheelRules);
                    spinButton = v.findViewById(R.id.wheelTimes);
                    timesText = v.findViewById(R.id.wheelHint);
                    countdownText = v.findViewById(R.id.wheelCountdown);
                    wheelView = v.findViewById(R.id.WheelSurfView);
                    wheelItems = vm.tables;
                    // An empty table stops here, so no wheel config, button listeners or
                    // updateState are applied.
                    if (wheelItems.isEmpty()) {
                        return;
                    }

                    String[] des = new String[wheelItems.size()];
                    Integer[] colors = new Integer[wheelItems.size()];
                    List<Bitmap> bitmaps = new ArrayList<>(wheelItems.size());
                    for (int i = 0; i < wheelItems.size(); i++) {
                        des[i] = getSegmentText(i);
                        colors[i] = getSegmentColor(i);
                        bitmaps.add(getSegmentBitmap(i));
                    }
                    // The per-segment bitmaps are replaced by the result of
                    // WheelSurfView.rotateBitmaps before being set as icons.
                    bitmaps = WheelSurfView.rotateBitmaps(bitmaps);

                    WheelSurfView.WheelSurfConfig config = new WheelSurfView.WheelSurfConfig();
                    config.setColors(colors);
                    config.setDeses(des);
                    config.setIcons(bitmaps);
                    config.setType(3);
                    config.setPointerEnabled(true);
                    // The segment count matches the table size, in step with the des and colors
                    // arrays.
                    config.setTypeNum(wheelItems.size());
                    config.setTextColor(Color.parseColor(""));
                    config.setTextSize(ViewUtils.dpToPx(12));
                    config.build();
                    wheelView.setConfig(config);

                    spinButton.setOnClickListener(clickListener);
                    rulesButton.setOnClickListener(clickListener);
                    closeButton.setOnClickListener(clickListener);

                    // Runs after spinButton is assigned, so updateState's null guard passes and
                    // the views are updated.
                    updateState(vm.leftTimes, vm.needVideo, vm.countdown);
                });
        dialog.setOnDismissListener(() -> {
                    if (listener != null) {
                        this.listener.onBindSuccess();
                    }
                });
        dialog.show(fragment.hostActivity());

        // startSpin and fetchReward subscribe with overlay.disposables, so this must be set before
        // either can run.
        this.overlay = dialog;
    }

    /**
     * Plays a rewarded video and starts the spin only when the reward callback fires.
     */
    public final void showConfirmPrompt() {
        VideoAdLoader loader = VideoAdLoader.create(fragment, "", 0, new RewardDialogCallback() {
            @Override
            public void onReward() {
                RewardTracker.track();
                startSpin();
            }
        }, EnvFlags.bannerId);
        loader.setFailCallback(integer -> {
        });

        loader.show();
    }

    /**
     * Safe to call repeatedly; nulling the field lets startCountdown tell that no timer is
     * running.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The flags are stored before the null check, so they apply even when called before the views
     * are bound.
     */
    public final void updateState(int leftTimes, boolean needVideo, long countdown) {
        this.needVideo = needVideo;
        this.leftTimes = leftTimes;
        if (spinButton == null) {
            return;
        }
        ViewUtils.show(closeButton, rulesButton);
        // getString needs a live fragment, so the hint is skipped otherwise.
        if (FragmentUtils.isAlive(fragment)) {
            String hint = String.format(fragment.getString(R.string.wheel_times_left), leftTimes);
            timesText.setText(hint);
        }
        // Needing a video wins over the spin count: the spin view is enabled with the video icon,
        // and a tap goes to showConfirmPrompt.
        if (needVideo) {
            setSpinEnabled(true);
            spinButton.setImageResource(R.mipmap.wheel_video);
            countdownText.setVisibility(View.GONE);
        } else {
            // With no spins left the spin view is not re-enabled here and stays as startSpin left
            // it until the countdown finishes.
            if (leftTimes == 0) {
                spinButton.setImageResource(R.mipmap.wheel_wait);
                countdownText.setVisibility(View.VISIBLE);
                startCountdown(countdown);
            } else {
                setSpinEnabled(true);
                spinButton.setImageResource(R.mipmap.wheel_spin);
                countdownText.setVisibility(View.GONE);
            }
        }
    }

    public final void startCountdown(long countdown) {
        cancelCountdown();
        // Ticks every 1000 ms from countdown milliseconds down; for example, 65000 produces ticks
        // at about 65000, 64000, and so on.
        countDownTimer = new CountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long mills) {
                if (countdownText != null) {
                    String formattedTime = TimeUtils.formatDuration(mills);
                    countdownText.setText(formattedTime);
                }
            }

            @Override
            public void onFinish() {
                if (countdownText != null) {
                    String formattedTime = TimeUtils.formatDuration(0L);
                    countdownText.setText(formattedTime);
                    // After showing zero, waits 500 ms before enabling the spin view, restoring
                    // its icon and hiding the countdown.
                    countdownText.postDelayed(new Runnable() {
                        public void run() {
                            setSpinEnabled(true);
                            spinButton.setImageResource(R.mipmap.wheel_spin);
                            countdownText.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }
        }.start();
    }

    /**
     * Claims the won reward with the given type; only type 2 shows a toast on success.
     */
    public final void fetchReward(int type) {
        WheelApi.getInstance().addTurnReward(type).subscribe(new BaseObserver<VmTurnGetReward>(overlay.disposables) {
            @Override
            public void onSuccess(VmTurnGetReward vm) {
                if (type == 2) {
                    ToastUtil.show("");
                }
            }
        });
    }

    /**
     * Toggles both the clickable flag and the listener, so a disabled spin view ignores taps
     * completely.
     */
    public final void setSpinEnabled(boolean enabled) {
        if (enabled) {
            spinButton.setClickable(true);
            spinButton.setOnClickListener(clickListener);
        } else {
            spinButton.setClickable(false);
            spinButton.setOnClickListener(null);
        }
    }

    /**
     * Returns this so it can be chained after create.
     */
    public LuckyWheelOverlay setListener(OnBindSuccessListener listener) {
        this.listener = listener;
        return this;
    }
}
