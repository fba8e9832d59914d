/*
 * Feeds a list of videos to a RecyclerView as square thumbnails, each with a date label.
 * getItemViewType gives the first three positions their own layouts, and onCreateViewHolder
 * inflates the matching holder; every other row uses the normal layout. Every holder reads the
 * outer context, list, width and listener directly. Each bind stores the row's position, loads the
 * thumbnail from the video's path and sizes it to a third of width. A click logs an analytics
 * event and passes that position's VideoModel to the listener.
 */
package com.valdalor.videoreverse.features.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.util.AppUtils;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Every holder indexes this list by its stored position, so it must hold at least getItemCount
     * items while rows are bound.
     */
    private ArrayList<VideoModel> videoList;
    private VideoListener listener;
    /**
     * Each thumbnail becomes a square with a side of width / 3. For example, 1080 gives 360, and
     * integer division drops the remainder, so 1000 gives 333.
     */
    private int width;
    /**
     * View-type codes for positions 0 to 2. Every other row gets 0 from super, which falls to the
     * default branch in onCreateViewHolder.
     */
    private final int VIDEO_NEALY_TOP = 1;
    private final int VIDEO_NEALY_CENTER = 2;
    private final int VIDEO_NEALY_BOTTOM = 3;
    /**
     * A single shared instance receives the click events from every holder.
     */
    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();


    public VideoAdapter(Context context, ArrayList<VideoModel> list, int width, VideoListener listener) {
        this.context = context;
        this.videoList = list;
        this.width = width;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any view type other than 1, 2 or 3 inflates the normal layout, so an unexpected code
        // still produces a working row.
        switch (viewType) {
            case VIDEO_NEALY_TOP:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_nearly_top, parent, false);
                holder = new VideoNearlyTopViewHolder(view);
                break;
            case VIDEO_NEALY_CENTER:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_nearly_center, parent, false);
                holder = new VideoNearlyCenterViewHolder(view);
                break;
            case VIDEO_NEALY_BOTTOM:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_nearly_bottom, parent, false);
                holder = new VideoNearlyBottomViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_normal, parent, false);
                holder = new VideoNormalViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by view type. The four holder classes are
        // unrelated, so at most one branch matches and their order does not matter.
        if (holder instanceof VideoNearlyTopViewHolder) {
            VideoNearlyTopViewHolder videoNearlyTopViewHolder = (VideoNearlyTopViewHolder) holder;
            videoNearlyTopViewHolder.onBind(position);
        } else if (holder instanceof VideoNormalViewHolder) {
            VideoNormalViewHolder videoNormalViewHolder = (VideoNormalViewHolder) holder;
            videoNormalViewHolder.onBind(position);
        } else if (holder instanceof VideoNearlyCenterViewHolder) {
            VideoNearlyCenterViewHolder nearlyCenterViewHolder = (VideoNearlyCenterViewHolder) holder;
            nearlyCenterViewHolder.onBind(position);
        } else if (holder instanceof VideoNearlyBottomViewHolder) {
            VideoNearlyBottomViewHolder nearlyBottomViewHolder = (VideoNearlyBottomViewHolder) holder;
            nearlyBottomViewHolder.onBind(position);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Drops the list and context so the adapter no longer keeps them reachable. Call this only
     * once the adapter is no longer displayed, because getItemCount and every bind dereference
     * them afterward.
     */
    public void releaseResources() {
        videoList = null;
        context = null;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1 and 2 map to 1, 2 and 3, while position 5 maps to the
        // default type and gets the normal layout. A list with fewer than three items uses only as
        // many special rows as it has items.
        switch (position) {
            case 0:
                return VIDEO_NEALY_TOP;
            case 1:
                return VIDEO_NEALY_CENTER;
            case 2:
                return VIDEO_NEALY_BOTTOM;
            default:
                return super.getItemViewType(position);
        }

    }

    class VideoNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_image_select)
        ImageView imageViewImageSelect;
        @BindView(R.id.tv_date)
        TextView tvDate;
        /**
         * Position from the most recent onBind; onClick uses it to pick the video from videoList.
         */
        private int pos;

        VideoNormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.image_view_image_select)
        void onClick() {
            // Without a listener the click is ignored entirely, including the analytics event,
            // which is sent before the video is handed on.
            if (listener != null) {
                analyticsManager.trackEvent(ManagerEvent.libraryPicClick());
                listener.onVideoSelected(videoList.get(pos));
            }
        }

        void onBind(int pos) {
            this.pos = pos;
            // Writes the square size straight into the existing layout params, so the item layout
            // must give this view params.
            imageViewImageSelect.getLayoutParams().height = width / 3;
            imageViewImageSelect.getLayoutParams().width = width / 3;
            Glide.with(context).load(videoList.get(pos).getPath()).into(imageViewImageSelect);
            // Formats the model's create time with a year-month-day, hour:minute pattern.
            tvDate.setText(AppUtils.getDate(videoList.get(pos).getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }


    /**
     * Same bind and click flow as the normal holder, but built from the top layout and used only
     * for position 0.
     */
    class VideoNearlyTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_nearly_top)
        ImageView itemVideoTop;
        @BindView(R.id.tv_date)
        TextView tvDate;
        private int pos;

        VideoNearlyTopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_video_nearly_top)
        void onClick() {
            if (listener != null) {
                analyticsManager.trackEvent(ManagerEvent.libraryPicClick());
                listener.onVideoSelected(videoList.get(pos));
            }
        }

        void onBind(int pos) {
            this.pos = pos;
            itemVideoTop.getLayoutParams().height = width / 3;
            itemVideoTop.getLayoutParams().width = width / 3;
            Glide.with(context).load(videoList.get(pos).getPath()).into(itemVideoTop);
            tvDate.setText(AppUtils.getDate(videoList.get(pos).getCreateTime(), "yyyy-MM-dd HH:mm"));
        }

    }

    /**
     * Same bind and click flow as the normal holder, but built from the center layout and used
     * only for position 1.
     */
    class VideoNearlyCenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_nearly_center)
        ImageView itemVideoCenter;
        @BindView(R.id.tv_date)
        TextView tvDate;
        private int pos;

        VideoNearlyCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_video_nearly_center)
        void onClick() {
            if (listener != null) {
                analyticsManager.trackEvent(ManagerEvent.libraryPicClick());
                listener.onVideoSelected(videoList.get(pos));
            }
        }

        void onBind(int pos) {
            this.pos = pos;
            itemVideoCenter.getLayoutParams().height = width / 3;
            itemVideoCenter.getLayoutParams().width = width / 3;
            Glide.with(context).load(videoList.get(pos).getPath()).into(itemVideoCenter);
            tvDate.setText(AppUtils.getDate(videoList.get(pos).getCreateTime(), "yyyy-MM-dd HH:mm"));
        }

    }

    /**
     * Same bind and click flow as the normal holder, but built from the bottom layout and used
     * only for position 2.
     */
    class VideoNearlyBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_video_nearly_bottom)
        ImageView itemVideoBottom;
        @BindView(R.id.tv_date)
        TextView tvDate;
        private int pos;

        VideoNearlyBottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_video_nearly_bottom)
        void onClick() {
            if (listener != null) {
                analyticsManager.trackEvent(ManagerEvent.libraryPicClick());
                listener.onVideoSelected(videoList.get(pos));
            }
        }

        void onBind(int pos) {
            this.pos = pos;
            itemVideoBottom.getLayoutParams().height = width / 3;
            itemVideoBottom.getLayoutParams().width = width / 3;
            Glide.with(context).load(videoList.get(pos).getPath()).into(itemVideoBottom);
            tvDate.setText(AppUtils.getDate(videoList.get(pos).getCreateTime(), "yyyy-MM-dd HH:mm"));
        }

    }
}
