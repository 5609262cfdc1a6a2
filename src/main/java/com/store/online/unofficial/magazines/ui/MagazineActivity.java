/*
 * Shows one magazine in a WebView, taking its address from the "url" intent extra, behind a
 * blocking progress dialog that closes once the page finishes loading. It also loads a banner ad,
 * hidden when the AD_MOB_ENABLED string is "false", and an interstitial. The interstitial is shown
 * right away and again on each tick of a countdown timer. onCreate sets these up in order, because
 * the interstitial must exist before initView and showInter use it. onDestroy cancels the timer so
 * no ad appears after the screen closes.
 */
package com.store.online.unofficial.magazines.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.store.online.unofficial.R;
import com.store.online.unofficial.common.StoreActivity;
import com.store.online.unofficial.magazines.presenter.MagazinePresenter;

public class MagazineActivity extends StoreActivity<MagazinePresenter> {

    private WebView web_view_content_main_1;
    private AdView mAdView;
    private CoordinatorLayout coordinatorLayout;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountDownTimer;
    ProgressDialog progDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);

        Toolbar toolbar = findViewById(R.id.toolbarMagazine);
        toolbar.setTitle(getString(R.string.magazine_details));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_inter));

        AdRequest adRequestInter = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestInter);

        mAdView = findViewById(R.id.adViewMagazine);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner request has already been sent; this only hides the view, and it matches the
        // resource string exactly.
        if (getString(R.string.AD_MOB_ENABLED).equals("false")) {
            mAdView.setVisibility(View.GONE);
        }
        initView(getPdfUrl());
        initAction();
        showInter();

    }

    @Override
    protected MagazinePresenter getPresenter() {
        if (presenter == null) {
            return new MagazinePresenter();
        }
        return presenter;
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up returns to the main screen, which opened this one.
        finish();
        return true;
    }

    /**
     * The dialog cannot be cancelled and stays up until onPageFinished, set in initAction,
     * dismisses it, so the user never acts on a half-loaded page.
     */
    private void initView(String url) {
        web_view_content_main_1 = findViewById(R.id.web_view_content_main_1);

        progDialog = ProgressDialog.show(this, getString(R.string.progress_title), getString(R.string.progress_message), true);
        progDialog.setCancelable(false);
        progDialog.show();

        web_view_content_main_1.getSettings().setLoadWithOverviewMode(true);
        // A plain client keeps link navigation inside the WebView; initAction later swaps in one
        // that also dismisses the dialog.
        web_view_content_main_1.setWebViewClient(new WebViewClient());
        // JavaScript and DOM storage are turned on for pages that rely on them, and built-in zoom
        // adds pinch zoom.
        web_view_content_main_1.getSettings().setJavaScriptEnabled(true);
        web_view_content_main_1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_view_content_main_1.getSettings().setDomStorageEnabled(true);
        web_view_content_main_1.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view_content_main_1.getSettings().setBuiltInZoomControls(true);

        web_view_content_main_1.loadUrl(url);

        mInterstitialAd.show();
    }

    private void initAction() {
        web_view_content_main_1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the loaded page's title as the screen title.
                setTitle(view.getTitle());
                progDialog.dismiss();
            }
        });
        coordinatorLayout = findViewById(R.id.CoordinatorLayout);
    }

    // Shows the interstitial every five minutes over a fifty-minute span
    public void showInter() {
        // A CountDownTimer created on the main thread calls onTick there, so these ad calls run on
        // the UI thread as they require.
        mCountDownTimer = new CountDownTimer(3000000, 300000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mInterstitialAd.show();
                // A shown ad is used up: load the next tick's.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Returns null when the intent has no "url" extra.
     */
    private String getPdfUrl() {
        return getIntent().getStringExtra("url");
    }

}
