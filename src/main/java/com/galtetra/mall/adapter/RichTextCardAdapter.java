/*
 * Shows a shop-page rich-text card by wrapping the card's HTML content in a page with a fixed
 * viewport and a 15px body font, then loading it into a web view. createBindingViewHolder attaches
 * a data binding to each inflated view. bindData keeps the first binding it sees and loads the
 * page only while that binding's web view is under 10 pixels tall.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galtetra.daddylabbaselibrary.view.DLabWebView;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractWebViewBinding;
import com.galtetra.mall.entity.ShopPageRichTextCard;

public class RichTextCardAdapter
        extends BindingVLayoutAdapter<ShopPageRichTextCard, AbstractWebViewBinding> {
    public RichTextCardAdapter(Context context, ShopPageRichTextCard d) {
        super(context, 1, R.layout.mall_shop_page_item_rich_text, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), d);
    }

    @Override
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; DataBindingUtil.bind then attaches a binding
        // to the view so it can be fetched from the view later.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        DataBindingUtil.bind(view);
        return new BindingViewHolder(view);
    }

    /**
     * The first binding passed to bindData, kept for the height check on later binds.
     */
    private AbstractWebViewBinding binding;

    @Override
    public void bindData(AbstractWebViewBinding binding, final int pos) {
        if (this.binding == null) {
            this.binding = binding;
        }
        // Height is read from the kept binding. Under 10 pixels the page is loaded; otherwise the
        // already-loaded page is left as is. Example: a freshly inflated web view reporting 0
        // loads the page, while one already 600 pixels tall does not.
        int webHeight = this.binding.webView.getHeight();
        if (webHeight < 10) {
            String html = "<html> \n"
                    + "<head> \n"
                    + "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" /> \n"
                    + "<style type=\"text/css\"> \n"
                    + "body {font-size:15px;}\n"
                    + "</style> \n"
                    + "</head> \n"
                    + "<body>"
                    + data.getContent()
                    + "</body></html>";
            // Loaded with a null base URL as text/html in UTF-8, after
            // DLabWebView.fitImagesToWidth processes the markup.
            binding.webView.loadDataWithBaseURL(null, DLabWebView.fitImagesToWidth(html), "text/html", "UTF-8", null);
        }
    }

    @Override
    void onItemClick2(int pos) {
    }
}
