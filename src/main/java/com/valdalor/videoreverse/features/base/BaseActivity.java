package com.valdalor.videoreverse.features.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valdalor.videoreverse.VideoReverseApplication;
import com.valdalor.videoreverse.injection.component.ActivityComponent;
import com.valdalor.videoreverse.injection.component.ConfigPersistentComponent;
import com.valdalor.videoreverse.injection.component.DaggerConfigPersistentComponent;
import com.valdalor.videoreverse.injection.module.ActivityModule;

/**
 * Base for screens with an injected presenter: shows getLayout(), binds its views, injects the
 * activity's members, then lets the subclass attach its presenter. The presenter is detached again
 * in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Views are bound before attachView, which may already use them.
        ButterKnife.bind(this);

        ConfigPersistentComponent configPersistentComponent = DaggerConfigPersistentComponent.builder()
                .appComponent(VideoReverseApplication.get(this).getComponent())
                .build();
        ActivityComponent activityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));
        inject(activityComponent);
        attachView();
    }

    @Override
    protected void onDestroy() {
        detachPresenter();
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void inject(ActivityComponent component);

    protected abstract void attachView();

    protected abstract void detachPresenter();
}
