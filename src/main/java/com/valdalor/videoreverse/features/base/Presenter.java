package com.valdalor.videoreverse.features.base;

// Base interface cho Presenter trong MVP
public interface Presenter<V extends MvpView> {

    // Gắn View vào Presenter
    void attachView(V view);

    // Tách View khỏi Presenter
    void detachView();

}
