package com.valdalor.videoreverse.injection.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

/**
 * Module of a FragmentComponent, built for one fragment.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
