package com.galtetra.youzan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The shop's web page inside YouzanActivity: a web view that loads the "url" argument and goes back
 * through its own history before the activity closes.
 */
public class YouzanFragment extends Fragment {

    /** The fragment's views. */
    public static class Binding {
        public final WebView webView;

        Binding(WebView webView) {
            this.webView = webView;
        }
    }

    public Binding binding;

    public static YouzanFragment newInstance(String url) {
        YouzanFragment fragment = new YouzanFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        binding = new Binding(webView);
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /**
     * True when the page went back in its history and the back press is used up.
     */
    public boolean handleBackPress() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }
}
