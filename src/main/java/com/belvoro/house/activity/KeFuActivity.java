/*
 * Shows a customer-service chat page in a WebView with JavaScript and DOM storage enabled, keeping
 * link navigation inside the same WebView; the back area only finishes the activity.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

/*
 * 百度客服的Activity
 * */
public class KeFuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        WebView kefu = findViewById(R.id.kefu);
        RelativeLayout kefuback = findViewById(R.id.kefuback);
        kefuback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears cached resources, including files on disk, and the back history before the page
        // loads.
        kefu.clearCache(true);
        kefu.clearHistory();
        kefu.requestFocus();
        //支持js脚本
        WebSettings webSetting = kefu.getSettings();
        // Cached copies are used even when expired, and the network is used only when no cached
        // copy exists.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式设置
        webSetting.setJavaScriptEnabled(true);//支持JS
        webSetting.setDomStorageEnabled(true);//打开本地缓存
        webSetting.setDatabaseEnabled(true);//打开数据库缓存
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSetting.setAppCachePath(cacheDirPath);//设置缓存路径
        webSetting.setDatabasePath(cacheDirPath);//设置缓存路径
        webSetting.setAppCacheEnabled(false);//关闭缓存机制
        webSetting.setDomStorageEnabled(true);//打开DOM存储机制
        //加载百度客服页面
        kefu.loadUrl("http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
        kefu.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this same WebView and consumed by returning
                // true; any other scheme returns false, so the WebView goes on with it itself.
                if (url.startsWith("http://")||url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
