// Stand-in for the Facebook SDK's ShareDialog: created by the share screen, never shown; nothing is
// sent.
package com.facebook.share.widget;

import android.app.Activity;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }
}
