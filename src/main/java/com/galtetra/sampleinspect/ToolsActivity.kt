/*
 * A test screen whose buttons open sampling pages. One button first fetches the sampling-officer
 * record and, on success, stores its user_grade persistently under the "SAMPLE" key before opening
 * the main sample page. initData hands this activity to the binding and subscribes to
 * GoToLoginEvent on the main thread. Whenever that event is posted, the subscription sends the app
 * to the pre-login route.
 */
package com.galtetra.sampleinspect

import android.view.View
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.base.ViewClickListener
import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.router.AppRouter
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy
import com.galtetra.daddylabbaselibrary.utils.CacheManager
import com.galtetra.sampleinspect.binding.ActionButtonsBinding
import com.galtetra.sampleinspect.entity.SamplingOfficerEntity
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ToolsActivity : BaseActivity<ActionButtonsBinding>(), ViewClickListener {

  override fun getLayoutResId(): Int {
    return R.layout.sampleinspect_activity_tools
  }

  override fun initData() {
    // Passes this activity, a ViewClickListener, to the binding as its handler so that taps can
    // reach onClick below.
    DB.setHandler(this)
    // Adding the subscription to disposables keeps it held by the base activity's container
    // instead of leaving it unreferenced.
    disposables.add(
        Rx2Bus.getInstance()
            .toObservable(GoToLoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<GoToLoginEvent> {
              override fun accept(event: GoToLoginEvent) {
                AppRouter.navigatePreLoginDefault()
              }
            }))
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.btn_0 -> SaRetrofitHelper.getSamplingOfficer(this, object : Callback<SamplingOfficerEntity> {
        override fun callBack(isOK: Boolean, result: SamplingOfficerEntity?) {
          val samplingOfficerEntity = result
          if (isOK && samplingOfficerEntity != null) {
            // The grade is cached only when the request reports success and returns a non-null
            // body.
            CacheManager.getInstance().putPersistent("SAMPLE", samplingOfficerEntity.user_grade)
          }
          // Navigation runs whether or not the fetch succeeded, so a failed request still opens
          // the main page without refreshing the cached grade.
          SampleRouterProxy.goSampleMainPage()
        }
      })
      R.id.btn_1 -> SampleRouterProxy.goFactoryInspectPage(8)
      R.id.btn_2 -> SampleRouterProxy.goEditUserInfoPage()
      R.id.btn_00 -> SampleRouterProxy.goSampleMainIntroPage()
      else -> {
      }
    }
  }

  override fun isDataBinding(): Boolean {
    return true
  }
}
