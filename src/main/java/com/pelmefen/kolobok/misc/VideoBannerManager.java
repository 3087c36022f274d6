/*
 * Shows Google Mobile Ads interstitials between scenes and acts as its own ad listener. The
 * constructor starts the SDK and requests the first ad. onAdLoaded marks it ready, and showVideo
 * shows it. onAdClosed hands control back to ScenesManager and requests the next ad.
 */
package com.pelmefen.kolobok.misc;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pelmefen.kolobok.ScenesManager;

public class VideoBannerManager extends AdListener
{
    // === константы ===
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // === приватные поля ===
    private boolean loaded;
    private InterstitialAd interstitialAd;
    private ScenesManager scenesManager;

    public VideoBannerManager(Activity gameActivity, ScenesManager scenesManager)
    {
        this.scenesManager = scenesManager;

        MobileAds.initialize(gameActivity, APP_ID);

        interstitialAd = new InterstitialAd(gameActivity);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(this);

        preloadNextVideo();
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void preloadNextVideo()
    {
        // Cleared on each request; a failed load leaves it false until the next request.
        loaded = false;

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isVideoLoaded()
    {
        return loaded;
    }

    public void showVideo()
    {
        // This checks the ad object itself rather than loaded, and does nothing if no ad is ready.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    // === AdListener ===
    @Override
    public void onAdLoaded()
    {
        loaded = true;
        makeText("onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        makeText("onAdFailedToLoad");
    }

    @Override
    public void onAdClosed()
    {
        makeText("onAdClosed");
        // The scene manager resumes the game first, and the next ad then loads for the following
        // showVideo.
        scenesManager.onVideoBannerClosed();
        preloadNextVideo();
    }

    // === заглушка для отладочных сообщений ===
    private void makeText(String s)
    {
    }
}
