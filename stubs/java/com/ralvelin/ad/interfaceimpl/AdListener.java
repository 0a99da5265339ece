package com.ralvelin.ad.interfaceimpl;

/** Plain stand-in for the maker's ad library splash callbacks. */
public interface AdListener {
    void onAdPresent();

    void onAdDismiss();

    void onAdFail(String error);

    void onAdTick(long millisUntilFinished);

    void onAdClick();
}
