/*
 * Shows a quantity with plus and minus controls and a count area that opens an input dialog when
 * tapped. The constructors inflate the layout into this frame and bind its child views. setText is
 * the one place that stores the count and redraws the label and button colors. Plus and minus
 * clicks either go to an OnPlusMinusListener or change count locally, and typed values from 1 to
 * 99 go to the listener's onEdit.
 */
package com.galtetra.view;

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

import com.galtetra.app.R;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PlusMinusView extends FrameLayout {
    /**
     * Starts at 0, below min, until a caller invokes setText; the constructor displays that 0.
     */
    private int count;
    private final int max = 99;
    private final int min = 1;
    @BindView(R.id.btn_add)
    TextView btnPlus;
    @BindView(R.id.v_plus)
    View vPlus;
    @BindView(R.id.btn_desced)
    TextView btnMinus;
    @BindView(R.id.v_count)
    View vCount;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.v_minus)
    View vMinus;
    /**
     * When set, plus, minus and edit actions are passed here and this view does not change count
     * itself, so the shown value changes only if the listener calls setText.
     */
    private OnPlusMinusListener onPlusMinusListener;
    private Context context;

    public void setOnPlusMinusListener(OnPlusMinusListener onPlusMinusListener) {
        this.onPlusMinusListener = onPlusMinusListener;
    }

    public interface OnPlusMinusListener {
        void onPlus(PlusMinusView PlusMinusView);

        void onMinus(PlusMinusView plusMinusView);

        void onEdit(PlusMinusView plusMinusView, int count);
    }

    public PlusMinusView(Context context) {
        this(context, null);
    }

    public PlusMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here; context is stored first because initView inflates with it.
     */
    public PlusMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_count_plus_minus, this, true);
        // Binding must follow inflation so the lookups find the inflated children, which setText
        // then reads.
        ButterKnife.bind(this);
        setText(count);
        vCount.setOnClickListener(v -> {
            // Typed input is ignored when no listener is set; non-numeric text makes parseInt
            // throw and ends in the catch, while for example 150 shows the first toast and 5
            // reaches onEdit.
            CouponDialog.showInputDialog(context, "", "", s -> {
                if (onPlusMinusListener != null) {
                    try {
                        if (Integer.parseInt(s) > 99) {
                            ToastUtils.showShort("");
                        } else if (Integer.parseInt(s) < 1) {
                            ToastUtils.showShort("");
                        } else {
                            onPlusMinusListener.onEdit(this, Integer.parseInt(s));
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("");
                        e.printStackTrace();
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setText(int count) {
        this.count = count;
        mTvCount.setText(String.valueOf(count));
        // The minus label gets its own color at the lower bound 1, and the plus label at 99.
        btnMinus.setTextColor(count == 1 ? Color.parseColor("") : Color.parseColor(""));
        btnPlus.setTextColor(count == 99 ? Color.parseColor("") : Color.parseColor(""));
    }

    public int getCount() {
        return count;
    }

    @OnClick({R.id.v_plus, R.id.v_minus})
    public void onViewClicked(View view) {
        // Example without a listener: at count 98, plus raises it to 99 and recolors the plus
        // label, and the next plus tap only shows a toast and returns.
        if (view.getId() == R.id.v_plus) {
            if (count == max) {
                ToastUtils.showShort("");
                return;
            } else if (count == min) {
                btnMinus.setTextColor(Color.parseColor(""));
            }

            // With a listener, count still holds the old value here, so the max check and setText
            // below redraw that value unless onPlus has already called setText.
            if (onPlusMinusListener != null) {
                onPlusMinusListener.onPlus(this);
            } else {
                count++;
            }
            if (count == max) {
                btnPlus.setTextColor(Color.parseColor(""));
            }
            setText(count);

        } else if (view.getId() == R.id.v_minus) {
            if (count == min) {
                ToastUtils.showShort("");
                return;
            } else if (count == max) {
                btnPlus.setTextColor(Color.parseColor(""));
            }

            if (onPlusMinusListener != null) {
                onPlusMinusListener.onMinus(this);
            } else {
                count--;
            }
            if (count == min) {
                btnMinus.setTextColor(Color.parseColor(""));
            }
            setText(count);
        }
    }

}
