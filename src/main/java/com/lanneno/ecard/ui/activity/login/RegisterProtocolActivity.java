/*
 * Shows the registration agreement as a web page in a WebView. onCreate fills in the fixed URL and
 * an extra request header, then configures the WebView and starts the load. It then installs a
 * client that keeps every followed link inside the same WebView with the same header. A progress
 * dialog is shown when a page starts and cancelled when it finishes, and a failed main-frame load
 * hides the WebView.
 */
package com.lanneno.ecard.ui.activity.login;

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
import com.lanneno.fk.uikitlib.base.annotation.BindContentView;
import com.lanneno.fk.uikitlib.base.annotation.BindView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面的用户协议页面
 */
@BindContentView(R.layout.activity_register_protocol)
public class RegisterProtocolActivity extends BackActivity {
    @BindView(id = R.id.webView)
    private WebView webView;
    private String mUrl;
    /**
     * Sent with the first load and with every link followed through shouldOverrideUrlLoading;
     * X-Requested-With is set to an empty value.
     */
    private Map<String,String> extraHeaders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus();
        // initData must precede initView, which reads mUrl and extraHeaders to start the load.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mUrl="http://portal.example/dsf/app/h5/protocol.do";
        extraHeaders=new HashMap<>() ;
        extraHeaders.clear();
        extraHeaders.put("X-Requested-With","");
    }
    private void initListener(){
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true makes the WebView drop its own navigation, so this reload with
                // the headers is the only load of the link.
                view.loadUrl(url,extraHeaders);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with the cancel in onPageFinished.
                showPregressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                acProgressFlower.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The WebResourceRequest overload is only called on API 23 and later, for
                // subresources too; only a failed page hides the WebView, which this class never
                // shows again.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initView() {
        webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every opening fetches the page from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false); // 缩放控制
        webSettings.setDomStorageEnabled(true); //缓存的（localStorage，sessionStorage和WebSQL）
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, lays the page out zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(mUrl,extraHeaders);
    }

    @Override
    public View addRightView() {
        return null;
    }

    @Override
    public int setTitle() {
        return R.string.registeractivity_protocol_title;
    }
}
