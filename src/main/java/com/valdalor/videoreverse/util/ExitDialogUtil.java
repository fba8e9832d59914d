/*
 * Builds an exit-confirmation dialog that offers a purchase screen or lets the user leave later.
 * The constructor inflates the layout, binds the annotated views through ButterKnife and
 * configures the Dialog, so show() works as soon as the object exists. Both buttons route to
 * onViewClicked. The later button and cancelling the dialog report to the ExitAppListener, while
 * the yes button opens PurchaseActivity and dismisses without notifying the listener.
 */
package com.valdalor.videoreverse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.mainn.ExitAppListener;
import com.valdalor.videoreverse.features.purchased.PurchaseActivity;

public class ExitDialogUtil {

    @BindView(R.id.img_trash_box)
    ImageView imgTrashBox;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.btn_later)
    TextView btnLater;

    private Dialog dialog;
    private Context context;
    private ExitAppListener listener;

    public ExitDialogUtil(Context context, ExitAppListener listener) {
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    public void show() {
        dialog.show();
    }

    private void initDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_exit_app, null);
        // Binding must come before the Glide calls below, which load into imgBackground and
        // imgTrashBox.
        ButterKnife.bind(this, v);
        dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(v);
        // A back press or outside tap cancels the dialog, and that counts as choosing later.
        dialog.setOnCancelListener(dialogInterface -> listener.onLaterClicked());
        Glide.with(context).load(R.drawable.bg_exit_dialog).into(imgBackground);
        // Disk and memory caching are both off for the GIF, so each dialog decodes it afresh.
        Glide.with(context).asGif().load(R.drawable.ic_trash_box_yellow)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imgTrashBox);
    }

    @OnClick({R.id.btn_yes, R.id.btn_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                Intent intent = new Intent(context, PurchaseActivity.class);
                // SINGLE_TOP reuses a PurchaseActivity already on top instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.btn_later:
                // dismiss() does not fire the cancel listener, so onLaterClicked runs once here,
                // not twice.
                dialog.dismiss();
                listener.onLaterClicked();
                break;
        }
    }
}
