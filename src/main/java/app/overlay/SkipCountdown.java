package app.overlay;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

/**
 * Drives the skip label of its owner. It reads the owner's binding, so start it only after
 * the overlay has inflated it.
 */
public class SkipCountdown extends CountDownTimer {

    public final RewardDoubleOverlay owner;

    public SkipCountdown(RewardDoubleOverlay owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // 计时结束后的操作
        RewardDoubleOverlay.binding(owner).amountText.setText("放弃翻倍");
        RewardDoubleOverlay.binding(owner).amountText.setClickable(true);
        RewardDoubleOverlay.binding(owner).gemIcon.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // 将毫秒转换为秒数，并在TextView中显示
        RewardDoubleOverlay.binding(owner).amountText.setText((millisUntilFinished / 1000) + "s");
    }
}
