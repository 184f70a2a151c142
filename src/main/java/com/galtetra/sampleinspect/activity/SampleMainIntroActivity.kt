/*
 * Shows an intro screen with two actions: becoming an inspector and entering a verification code.
 * Both click listeners first send users without a token to the login route. The inspector path
 * calls SaRetrofitHelper.checkInspector, and on success it shows a dialog, stores a persistent
 * cache value and posts a RefreshEvent. The code path opens SampleVeryCodeDialog, whose confirm
 * button finishes this activity. initData also tracks a show event and subscribes to LoginEvent
 * through Rx2Bus.
 */
package com.galtetra.sampleinspect.activity

import android.view.View
import com.galtetra.daddylabbaselibrary.analytics.EventTracker
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.base.TrackEvents
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog
import com.galtetra.daddylabbaselibrary.event.LoginEvent
import com.galtetra.daddylabbaselibrary.event.RefreshEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.router.AppRouter
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.CacheManager
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2
import com.galtetra.sampleinspect.R
import com.galtetra.sampleinspect.binding.TitleCheckerBinding
import com.galtetra.sampleinspect.utils.DialogHelper
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SampleMainIntroActivity : BaseActivity<TitleCheckerBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.sampleinspect_activity_main_intro
    }

    override fun initStatusBar() {
        StatusBarUtils2.setStatusBarPadding(this, 0, DB.titleBar)
        StatusBarUtils.setStatusBarDarkMode(this, false,true)
    }

    override fun initData() {
        // The token check picks one of two status labels for the same show event: users with a
        // token get the first label, all others the second.
        if (AppUtils.hasToken()) {
            EventTracker.trackKeyValues(TrackEvents.cmsCheckHomeShow,"cms_check_status","未成为")
        } else {
            EventTracker.trackKeyValues(TrackEvents.cmsCheckHomeShow,"cms_check_status","未登录")
        }

        DB.tvBeChecker.setOnClickListener(SampleCheckClickListener(this))

        DB.tvVerifyChecker.setOnClickListener(VeryCodeClickListener(this))


        // The subscription is passed to addDisposable rather than kept in a field, and observeOn
        // delivers each LoginEvent on the main thread.
        addDisposable(Rx2Bus.getInstance().toObservable(LoginEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginEventConsumer)
        )

    }

    override fun isDataBinding(): Boolean {
        return true
    }

    /**
     * Nested rather than inner, so the listener reaches the activity only through this constructor
     * reference.
     */
    class SampleCheckClickListener(private val activity: SampleMainIntroActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Returning here means checkInspector is only ever called while a token exists.
            if (!AppUtils.hasToken()) {
                AppRouter.navigatePreLoginDefault()
                return
            }
            SaRetrofitHelper.checkInspector(activity,SampleCheckCallback(activity))
        }

        /**
         * Only the success flag is used; the result string is ignored.
         */
        class SampleCheckCallback(private val activity: SampleMainIntroActivity) : Callback<String> {
            override fun callBack(success: Boolean, result: String?) {
                showInspectorSuccess(success, result)
            }

            fun showInspectorSuccess(success: Boolean, result: String?) {
                // A failed check does nothing in this callback.
                if(success) {
                    DialogHelper.showSuccessDialog(activity.mContext,"恭喜您成为抽检官","参与完成任务即获经验值，更有任务完成积分兑换大奖","立即做任务",object : DialogHelper.OnConfirmClickListener {
                        override fun onConfirmClick(superDialog: BaseDialog) {
                            // The dialog is dismissed before navigating and finishing the
                            // activity.
                            superDialog.dismiss()
                            SampleRouterProxy.goSampleMainPage()
                            activity.finish()
                        }
                    })
                    // These two steps run as soon as the dialog is shown, whether or not its
                    // button is tapped.
                    CacheManager.getInstance().putPersistent("SAMPLE",1)
                    Rx2Bus.getInstance().post(RefreshEvent(1))
                }
            }
        }
    }

    class VeryCodeClickListener (private val activity: SampleMainIntroActivity):View.OnClickListener{
        override fun onClick(v: View?) {
            if (!AppUtils.hasToken()) {
                AppRouter.navigatePreLoginDefault()
                return
            }
            // The dialog is shown on the activity's support fragment manager under the tag
            // "verycode".
            SampleVeryCodeDialog.newDialog().setOnConfirmListener(VeryCodeConfirmListener(activity)).show(activity.supportFragmentManager, "verycode")
        }

        class VeryCodeConfirmListener(private val activity: SampleMainIntroActivity) : SampleVeryCodeDialog.OnConfirmClickListener {
            override fun onConfirmClick(dialog: SampleVeryCodeDialog) {
                // Confirming only finishes the activity; no further navigation happens here.
                activity.finish()
            }
        }

    }

    /**
     * A single object shared by every instance of the activity; accept hands each event to
     * onLoginEvent.
     */
    object LoginEventConsumer : Consumer<LoginEvent> {
        override fun accept(t: LoginEvent?) {
            onLoginEvent(t)
        }

        fun onLoginEvent(event: LoginEvent?) {

        }
    }
}
