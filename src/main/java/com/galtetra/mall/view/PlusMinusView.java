/*
 * Quantity stepper with plus and minus buttons and a tappable count that opens a numeric input
 * dialog, kept between 1 and 99. When a listener is set, the view only reports plus, minus and
 * typed counts, and its own count stays unchanged until setText is called. Without a listener,
 * plus and minus change the count themselves. setText shows the count and recolors both buttons.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;

public class PlusMinusView extends FrameLayout {
    @BindView(R2.id.v_plus)
    View vPlus;
    @BindView(R2.id.v_minus)
    View vMinus;
    @BindView(R2.id.v_count)
    View vCount;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(3066)
    TextView btnPlus;
    @BindView(R2.id.btn_minus)
    TextView btnMinus;
    /**
     * The count starts at 0, which init displays. The limits are checked by equality only, so a
     * value outside 1..99 is not clamped.
     */
    private int count;
    private final int maxCount = 99;
    private final int minCount = 1;
    private OnPlusMinusListener listener;
    private Context context;

    public PlusMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    public PlusMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_count_plus_minus, this, true);
        ButterKnife.bind(this);
        setText(count);
        vCount.setOnClickListener(v -> showCountInputDialog(v));
    }

    private void showCountInputDialog(View v) {
       DialogHelper.showPhoneDialog(
               context,
               "请输入商品数目",
               "最多99",
               s -> applyInputCount(s));
    }

    /**
     * Does nothing without a listener. "150" shows the 99-limit toast and "0" the minimum toast.
     * "abc" throws NumberFormatException and shows the invalid-number toast. A valid value goes to
     * onCountInput without changing count.
     */
    private void applyInputCount(String s) {
        if (listener != null) {
            try {
                if (Integer.parseInt(s) > 99) {
                    ToastUtils.showShort("最多可购买99件");
                } else if (Integer.parseInt(s) < 1) {
                    ToastUtils.showShort("请至少购买1件");
                } else {
                    listener.onCountInput(this, Integer.parseInt(s));
                }
            } catch (Exception e) {
                ToastUtils.showShort("请输入正确的商品数目");
                e.printStackTrace();
            }
        }
    }


    public void setText(int count) {
        this.count = count;
        mTvCount.setText(String.valueOf(count));
        // The lighter color marks the button whose limit is reached: minus at 1, plus at 99.
        btnMinus.setTextColor(count == 1 ? Color.parseColor("#33000000") : Color.parseColor("#99000000"));
        btnPlus.setTextColor(count == 99 ? Color.parseColor("#33000000") : Color.parseColor("#99000000"));
    }

    @OnClick({R2.id.v_plus, R2.id.v_minus})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.v_plus) {
            if (count == maxCount) {
                ToastUtils.showShort("最多可购买99件");
            } else {
                if (count == 1) {
                    btnMinus.setTextColor(Color.parseColor("#99000000"));
                }
                // With a listener, the count is not incremented here, so the setText below redraws
                // the old value until setText is called again with a new count. Without a
                // listener, 98 becomes 99 and plus turns light.
                if (listener != null) {
                    listener.onPlus(this);
                } else {
                    count++;
                }
                if (count == maxCount) {
                    btnPlus.setTextColor(Color.parseColor("#33000000"));
                }
                // setText recomputes both button colors from the count, replacing the colors set
                // just above.
                setText(count);
            }
        } else if (view.getId() == R.id.v_minus) {
            if (count == minCount) {
                ToastUtils.showShort("请至少购买1件");
            } else {
                if (count == maxCount) {
                    btnPlus.setTextColor(Color.parseColor("#99000000"));
                }
                // Like the plus branch, the listener is told, or else the count drops by one, so 2
                // becomes 1 and minus turns light.
                if (listener != null) {
                    listener.onMinus(this);
                } else {
                    count--;
                }
                if (count == minCount) {
                    btnMinus.setTextColor(Color.parseColor("#33000000"));
                }
                setText(count);
            }
        }
    }

    public void setOnPlusMinusListener(OnPlusMinusListener listener) {
        this.listener = listener;
    }

    public interface OnPlusMinusListener {
        void onPlus(PlusMinusView view);
        void onCountInput(PlusMinusView view, int count);

        void onMinus(PlusMinusView view);
    }

    public int getCount() {
        return count;
    }
}
