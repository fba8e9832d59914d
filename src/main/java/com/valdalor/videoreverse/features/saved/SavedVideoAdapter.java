/*
 * Supplies the saved grid's tiles from a VideoModel list that it shares with the activity. Each
 * tile is a square thumbnail that Glide loads from the video path, with the create time shown as a
 * date below it. Tapping a tile logs an event and hands its model back to SavedListActivity.
 */
package com.valdalor.videoreverse.features.saved;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.util.AppUtils;

import java.util.ArrayList;

public class SavedVideoAdapter extends ArrayAdapter {
    Context context;
    ArrayList<VideoModel> videoList;
    int width;
    SavedListActivity savedListActivity;

    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

    public SavedVideoAdapter(Context context, ArrayList<VideoModel> videoList, int width , SavedListActivity savedListActivity) {
        // Zero resource ids are passed because getView inflates its own layout and getCount reads
        // videoList instead of the superclass's items.
        super(context,0,0);
        this.context = context;
        this.videoList = videoList;
        this.width = width;
        this.savedListActivity = savedListActivity;
    }

    @Override
    public int getCount() {
        // Reads the live shared list, so the activity's notifyDataSetChanged shows each rescan.
        return videoList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_video_normal,parent,false);
        ImageView imageView = convertView.findViewById(R.id.image_view_image_select);
        TextView textView = convertView.findViewById(R.id.tv_date);
        // Each tile is a square a third of the screen width on each side, so a width of 1080
        // pixels gives 360 by 360.
        imageView.getLayoutParams().height = width/3;
        imageView.getLayoutParams().width = width/3;
        Glide.with(context).load(videoList.get(position).getPath())
                .into(imageView);
        textView.setText(AppUtils.getDate(videoList.get(position).getCreateTime(),"yyyy-MM-dd HH:mm"));
        imageView.setOnClickListener(view -> {
            analyticsManager.trackEvent(ManagerEvent.savedPicClicked());
            savedListActivity.onItemVideoClick(videoList.get(position));
        });
        return convertView;
    }

    /**
     * Called from the activity's onDestroy to drop the list and context references.
     */
    public void releaseResources() {
        videoList = null;
        context = null;
    }
}
