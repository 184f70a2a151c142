/*
 * Wires seven views of ResetNewActivity into its fields. Clicks on the clear icon, the visibility
 * toggle and the confirm button go through debounced listeners to the single onViewClick, which
 * tells them apart by id. The three clickable views are also kept in private fields so unbind can
 * detach their listeners after nulling the activity's fields. unbind clears target first and
 * throws on a second call.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ResetNewActivity_ViewBinding implements Unbinder {
  private ResetNewActivity target;

  private View viewImgClear;

  private View viewCbPassword;

  private View viewTvBind;

  public ResetNewActivity_ViewBinding(final ResetNewActivity target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are found and type-checked in one step. Any missing id or wrong
    // type throws here rather than later in initView.
    target.tvPhoneNotice = Utils.findRequiredViewAsType(source, R.id.tv_phone_notice, "field 'tvPhoneNotice'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // Clickable views are found first and then cast, so the same View object can be kept for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imageClear' and method 'onViewClick'");
    target.imageClear = Utils.castView(view, R.id.img_clear, "field 'imageClear'", ImageView.class);
    viewImgClear = view;
    // The debounced listener ignores a click that comes before the previous one has been handled
    // and re-enabled on the main thread, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_password, "field 'cbPassword' and method 'onViewClick'");
    target.cbPassword = Utils.castView(view, R.id.cb_password, "field 'cbPassword'", ImageView.class);
    viewCbPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cast checks that the layout holds a TextDrawable, whose setDrawableLeft the activity
    // calls when validating.
    target.tvWarningCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_check_num, "field 'tvWarningCheckNum'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound as a plain View because the activity only changes its background color.
    target.vLineWarn = Utils.findRequiredView(source, R.id.v_line_warn, "field 'vLineWarn'");
  }

  @Override
  public void unbind() {
    ResetNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNotice = null;
    target.edtPassword = null;
    target.imageClear = null;
    target.cbPassword = null;
    target.tvWarningCheckNum = null;
    target.tvBind = null;
    target.vLineWarn = null;

    // The listeners capture the activity, so detaching them keeps the views from holding it after
    // unbind.
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewCbPassword.setOnClickListener(null);
    viewCbPassword = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
