/*
 * Shows a full-screen, bottom-anchored dialog that lists report reasons for a shared item and
 * opens the detail step for the one tapped. The constructor inflates the layout and asks
 * LoginRepository.getReportTypes for the reasons; the list gets an adapter only when that callback
 * brings a successful, non-empty result. Tapping a reason shows ReportDetailDialog with that
 * reason and the ShareEntity. While attached, the dialog listens on Rx2Bus for
 * RefreshReportDismissEvent and dismisses itself when one arrives.
 */
package com.galtetra.daddylabbaselibrary.utils.report;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.binding.BaseReportSelectBinding;
import com.galtetra.daddylabbaselibrary.entity.ReportContent;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog {

  /**
   * Holds the bus subscriptions made in onAttachedToWindow; entries are disposed on dismiss, but
   * the list is emptied only on detach.
   */
  protected List<Disposable> disposables = new ArrayList<>();
  private static final String[] REASONS = new String[]
      {"广告诈骗", "色情暴力", "政治敏感", "恶意灌水", "其他"};

  private AppCompatActivity activity;
  private ShareEntity shareEntity;
  private BaseReportSelectBinding binding;

  public ReportDialog(AppCompatActivity activity, int themeResId, ShareEntity shareEntity) {
    super(activity, themeResId);
    this.activity = activity;
    this.shareEntity = shareEntity;
    initViews();
  }

  public ReportDialog(AppCompatActivity activity, ShareEntity shareEntity) {
    this(activity, R.style.super_dialog, shareEntity);
  }

  public static ReportDialog create(AppCompatActivity activity, ShareEntity shareEntity) {
    return new ReportDialog(activity, shareEntity);
  }

  private void initViews() {
    binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_report_select, null, false);
    setContentView(binding.getRoot());
    binding.closeImage.setOnClickListener(this::onCancelClick);
    binding.selectList.setLayoutManager(new LinearLayoutManager(activity));
    binding.selectList.addItemDecoration(new SimpleDividerDecoration(activity, R.drawable.shape_line_comm));
    // The result comes back through onReasonsLoaded, which is the only place the list is given an
    // adapter.
    LoginRepository.getReportTypes(activity, this::onReasonsLoaded);
  }

  private void onCancelClick(View v) {
    dismiss();
  }

  /**
   * The raw List is used as List<ReportContent> without checks. A failed or empty result leaves
   * the list without an adapter, and an element of another type fails only when it is bound or
   * clicked, with ClassCastException.
   */
  private void onReasonsLoaded(boolean success, List result) {
    if (success && !TextFormatUtils.isListEmpty(result)) {
      List<ReportContent> reasonList = result;
      BaseQuickAdapter adapter = new BaseQuickAdapter<ReportContent, BaseViewHolder>(R.layout.ugc_item_report_list, result) {
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ReportContent o) {
          bindReason(baseViewHolder, o);
        }

        protected void bindReason(BaseViewHolder helper,ReportContent reportContent) {
          helper.setText(R.id.tv_report_reason,reportContent.getContent());
        }
      };
      // The click passes the same list the adapter shows, so position indexes the reason that was
      // tapped.
      adapter.setOnItemClickListener((adapter1, view, position) -> this.onReasonClick(reasonList, adapter1, view, position));
      binding.selectList.setAdapter(adapter);
    }
  }

  private void onReasonClick(List data, BaseQuickAdapter adapter, View view, int position) {
    // The detail step is shown through the activity's support fragment manager under the tag
    // "reportList". This dialog stays open beneath it until a RefreshReportDismissEvent or a tap
    // on the close image dismisses it.
    ReportDetailDialog.Companion.newDialog()
            .setReportReason((ReportContent) data.get(position))
            .setReportContent(shareEntity)
            .show(activity.getSupportFragmentManager(), "reportList");
  }

  /**
   * Declared to throw Exception so that it fits as an RxJava Consumer for the bus subscription.
   */
  private void onRefreshDismiss(RxBusBaseEvent.RefreshReportDismissEvent event) throws Exception {
    dismiss();
  }

  @Override
  public void dismiss() {
    // Releases the event subscription; showing the same instance again subscribes anew when the
    // window attaches.
    super.dismiss();
    if (!TextFormatUtils.isListEmpty(disposables)) {
      for (Disposable disposable : disposables) {
        if (!disposable.isDisposed()) disposable.dispose();
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The subscription is stored so that dismiss() or onDetachedFromWindow() can release it.
    disposables.add(Rx2Bus.getInstance().toObservable(RxBusBaseEvent.RefreshReportDismissEvent.class)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshDismiss));
    // The window is set up again on every attach: slide-from-bottom animation, pan rather than
    // resize for the keyboard, bottom gravity, full width and height, and no decor padding, so the
    // content reaches the screen edges.
    Window window = getWindow();
    window.setWindowAnimations(R.style.super_dialog_from_bottom_anim);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.getDecorView().setPadding(0, 0, 0, 0);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Disposing and clearing here means a later attach starts with only its own new subscription.
    for (Disposable disposable : disposables) {
      if (!disposable.isDisposed()) disposable.dispose();
    }
    disposables.clear();
  }

}
