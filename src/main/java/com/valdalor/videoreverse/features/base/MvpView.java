package com.valdalor.videoreverse.features.base;

// Base interface cho View trong MVP
public interface MvpView {

}
