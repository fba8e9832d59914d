package com.valdalor.videoreverse;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdalor.videoreverse.features.mainn.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a phone does: the Application of the manifest, then its
 * LAUNCHER activity. The splash moves on when its close button shows, and each screen is printed
 * with the texts of its visible views. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(launcherActivity(), null).setup().get();
        print(splash);
        View close = splash.findViewById(R.id.btnClose);
        for (int i = 0; i < 100 && close.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        print(splash);
        close.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        print(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    /** The activity that the manifest names for MAIN / LAUNCHER. */
    static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (application "
                + activity.getApplication().getClass().getSimpleName() + ")" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
