/*
 * Builds a cross-promotion card. initView inflates a layout and binds its views to this object's
 * fields. It picks one item at random from the given list and fills in the texts; for three known
 * package names it also loads the icon and banner images. getListCrossAdaptive supplies that list:
 * either a shuffled fixed list of three items or, on some calls, only the items whose apps are not
 * installed. Clicks go to onViewClicked, which opens the chosen item's store page or a policy page
 * using the context and item saved by initView. initView must therefore run before any click, and
 * each call replaces the state held by the shared instance.
 */
package com.valdalor.videoreverse.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.cross.ItemCross;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class UtilAdsCrossNative {
    /**
     * Created on the first getInstance call and then reused, so every caller shares the fields
     * below.
     */
    private static UtilAdsCrossNative INSTANCE;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.img_icon_app)
    ImageView imgIcon;
    @BindView(R.id.img_adchoice)
    ImageView imgAdchoice;
    private Context context;
    private ItemCross itemCross;

    public static UtilAdsCrossNative getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UtilAdsCrossNative();
        }
        return INSTANCE;
    }

    public View getLayoutCross(Context context, ArrayList<ItemCross> list) {
        return initView(context, list);
    }

    /**
     * Sets context and itemCross as a side effect; onViewClicked depends on both.
     */
    public View initView(Context context, ArrayList<ItemCross> list) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.layout_ads_cross_splash, null);
        ButterKnife.bind(this, itemView);
        // The list must be non-empty, because nextInt(0) throws IllegalArgumentException. With
        // three items, nextInt(3) returns 0, 1 or 2.
        itemCross = list.get(new Random().nextInt(list.size()));
        txtName.setMaxLines(2);
        txtName.setEllipsize(TextUtils.TruncateAt.END);
        txtDescription.setMaxLines(2);
        txtDescription.setEllipsize(TextUtils.TruncateAt.END);
        txtName.setText(itemCross.name_app);
        txtDescription.setText(itemCross.description_app);
        // For any package name other than these three, the icon and banner are left as the layout
        // inflated them.
        if (itemCross.package_name.equals("com.heafit.periodtracker.ovulationtracker")) {
            Glide.with(context).load(R.drawable.ic_kinh_nguyet).into(imgIcon);
            Glide.with(context).load(R.drawable.ic_banner_period).into(imgBanner);
        } else if (itemCross.package_name.equals("com.vtool.qrcodereader.barcodescanner")) {
            Glide.with(context).load(R.drawable.ic_qrcode).into(imgIcon);
            Glide.with(context).load(R.drawable.banner_cross_qr).into(imgBanner);
        } else if (itemCross.package_name.equals("com.vtool.hairclippersimulated")) {
            Glide.with(context).load(R.drawable.ic_cliper).into(imgIcon);
            Glide.with(context).load(R.drawable.banner_cross_clipper).into(imgBanner);
        }
        return itemView;
    }

    private void checkTrackingInstallApp(Context context, String packageName) {
        AnalyticsManager.getInstance();
        if (packageName.equals("com.heafit.periodtracker.ovulationtracker")) {
        } else if (packageName.equals("com.vtool.qrcodereader.barcodescanner")) {
        } else if (packageName.equals("com.vtool.hairclippersimulated")) {
        } else if (packageName.equals("com.vintro.collagemaker.photocollage.photoeditor")) {
        }
    }

    public ArrayList<ItemCross> getListCrossAdaptive(Context context) {
        ArrayList<ItemCross> list = new ArrayList<>();
        // A value of 3 or less prefers apps that are not yet installed; any higher value uses the
        // full shuffled list.
        int randomNumber = RandomSingerton.getRandomInstance();
        if (randomNumber <= 3) {
            // On this path checkAppInstalled runs twice, and each run shuffles separately, so the
            // items added come in a fresh order. If all three apps are installed, the filtered
            // list is empty and the full list is used instead.
            if (checkAppInstalled(context).size() == 0) {
                list.clear();
                list.addAll(getListCross());
            } else {
                list.clear();
                list.addAll(checkAppInstalled(context));
            }
        } else {
            list.clear();
            list.addAll(getListCross());
        }
        return list;
    }

    private ArrayList<ItemCross> getListCross() {
        ArrayList<ItemCross> list = new ArrayList<>();
        ItemCross periodTrackerItem = new ItemCross("Period and Ovulation Tracker", "Remind you of your next period, " +
                "ovulation day as well as your fertile time", "com.heafit.periodtracker.ovulationtracker");
        list.add(periodTrackerItem);
        ItemCross qrScannerItem = new ItemCross("QR & Barcode Scanner", "The fastest and most accurate qr code reader for android.", "com.vtool" +
                ".qrcodereader.barcodescanner");
        list.add(qrScannerItem);

        ItemCross hairClipperItem = new ItemCross("Hair Clipper Prank", "The trimmer simulator app is an entertainment app to have fun jokes with friends",
                "com.vtool" +
                        ".hairclippersimulated");
        list.add(hairClipperItem);
        // Shuffled so that callers taking items by position get a varying order.
        Collections.shuffle(list);
        return list;
    }

    private ArrayList<ItemCross> checkAppInstalled(Context context) {
        ArrayList<ItemCross> list = new ArrayList<>();
        for (ItemCross itemCross : getListCross()) {
            // context must be an Activity, or this cast throws ClassCastException. Items whose app
            // is installed are skipped.
            if (!CheckInfoApp.appInstalledOrNot(((Activity) context), itemCross.package_name)) {
                list.add(itemCross);
            }
        }
        Collections.shuffle(list);
        return list;
    }

    @OnClick({R.id.btn_install, R.id.img_banner, R.id.txt_name, R.id.img_icon_app, R.id.txt_description, R.id.img_adchoice})
    public void onViewClicked(View view) {
        // Five ids share the store-page branch; img_adchoice opens a fixed URL instead.
        switch (view.getId()) {
            case R.id.btn_install:
            case R.id.img_banner:
            case R.id.txt_name:
            case R.id.img_icon_app:
            case R.id.txt_description:
                // itemCross and context come from the most recent initView call. A click that
                // arrives before initView has run would dereference a null itemCross.
                checkTrackingInstallApp(context, itemCross.package_name);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The package name is appended to the store details URL, for example
                // ...details?id=com.vtool.hairclippersimulated.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + itemCross.package_name));
                context.startActivity(intent);
                break;
            case R.id.img_adchoice:
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.vendor.example/inhouse-ads"));
                context.startActivity(browserIntent);
                break;
        }
    }
}
