/*
 * Hosts a WebViewFragment in the fl_container slot and passes it the url given at construction
 * under the "url" argument key. Each time the fragment resumes, it also reports an ad view for
 * adId through HomeService. Both network results are discarded, because the observer's success and
 * error callbacks are empty.
 */
package com.galtetra.ugccontroller.home;

import android.os.Bundle;

import com.galtetra.api.HomeService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.fragment.WebViewFragment;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;

public class HomeActivityFragment extends BaseFragmentV2 {

    private String url;
    /**
     * Stays 0 when one of the first two constructors is used, and that 0 is still sent on resume.
     */
    private int adId;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_home_activity;
    }

    public HomeActivityFragment() {

    }

    public HomeActivityFragment(String url) {
        this.url = url;
    }

    public HomeActivityFragment(String url, int adId) {
        this.url = url;
        this.adId = adId;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // After a state restore, the child manager may already hold the web view. Returning here
        // keeps a second one from being stacked into the same container.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);

        getChildFragmentManager().beginTransaction().add(R.id.fl_container, webViewFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen records one more view.
        ClickAdView(adId);
    }

    public void ClickAdView(int adId) {
        // Issues the request on the io scheduler and delivers the outcome on the main thread.
        RxRetrofitHelper.getInstance().getRetrofitServer(HomeService.class)
                .recordAdView(adId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(getContext()) {
                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onSuccess(String msg) {

                    }
                });
    }

}
