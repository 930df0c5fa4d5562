/*
 * Counts down on a verification-code button. While running, the button is unclickable and shows
 * the whole seconds left followed by a string resource. When done, it shows the re-fetch text and
 * becomes clickable again. Callers pass the total and tick interval in milliseconds and call
 * start().
 */
package com.cn.galvino.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.cn.galvino.R;

/**
 * 验证码确定时间类
 */

public class TimeCount extends CountDownTimer {
    private Button bt_code;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Context context, Button button) {
        super(millisInFuture, countDownInterval);
        this.bt_code = button;
        this.context = context;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        bt_code.setText(R.string.get_again_str);
        bt_code.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        bt_code.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining displays as 59.
        bt_code.setText(millisUntilFinished / 1000 + context.getString(R.string.wait_for_code_str));
    }
}
