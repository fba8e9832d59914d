package com.valdalor.videoreverse.features.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the attached view and the presenter's subscriptions; detachView disposes every
 * subscription added, so no result reaches a view that is gone.
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // clear, not dispose, so the presenter can be attached again
        compositeDisposable.clear();
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
