/*
 * Shows a server page in a WebView. onCreate runs initData, which picks the page address and
 * builds the extra header map, before initView, which configures the WebView and starts loading
 * mUrl with those headers; initListener then attaches the WebViewClient. Because onCreate runs on
 * the UI thread, the client's callbacks for that first load arrive after it is attached. The
 * client reloads every followed link with the same headers, shows a progress dialog when a page
 * starts, and cancels acProgressFlower when it finishes. It also hides the WebView when the main
 * page fails.
 */
package com.lanneno.ecard.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanneno.ecard.R;
import com.lanneno.ecard.base.BackActivity;
import com.lanneno.ecard.http.mvp.ApiUrls;
import com.lanneno.ecard.http.mvp.model.ChoiceAreaModel;
import com.lanneno.ecard.utils.TagEnumUtils;
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
@BindContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BackActivity {
    //关于我们地址
    private String mUrl;

    @BindView(id = R.id.webView)
    private WebView webView;

    //更新头部信息
    private Map<String, String> extraHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // An area cached under AREA_URL overrides BASE_URL. Its link is joined with "/", so a
        // link that already ends in "/" gives a doubled slash.
        ChoiceAreaModel model= (ChoiceAreaModel) mAcahe.getAsObject(TagEnumUtils.AREA_URL.getStatenum());
        if (model!=null){
            mUrl=model.getLink()+"/"+ApiUrls.ABOUT_US;
        }else {
            mUrl=ApiUrls.BASE_URL+ApiUrls.ABOUT_US;
        }

        extraHeaders = new HashMap<>();
        extraHeaders.clear();
        // An X-Requested-With entry in the extra header map replaces the value the WebView would
        // otherwise send in that header, here with an empty string.
        extraHeaders.put("X-Requested-With", "");
    }

    /**
     * 监听方法
     */
    private void initListener() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true stops the WebView from also loading it
                // by itself. It also makes extraHeaders apply to pages reached by tapping links,
                // not just to the first page.
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showPregressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                acProgressFlower.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also fires for failed subresources; only a failed page hides the
                // WebView.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * view初始化方法
     */
    private void initView() {
        this.webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 这里可以让webview支持js,
        // The page is fetched from the network every time. Without a connection the load fails and
        // onReceivedError hides the WebView.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);// 设置是否支持缩放
        // Built-in zoom is on but its on-screen buttons are hidden, leaving pinch zoom as the only
        // way to zoom.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true); // 需要开启DOM
        //设置屏幕大小自适应
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport above, the page is laid out at the width its viewport
        // meta tag asks for, then scaled down to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(mUrl, extraHeaders);
    }

    @Override
    public int setTitle() {
        return R.string.aboutusactivity_title;
    }

    @Override
    public View addRightView() {
        return null;
    }
}
