/*
 * Lists device videos shorter than one minute in a three-column grid and passes the chosen one on
 * to the reverse preview, scaling it first when needed. Each onResume builds a fresh main-thread
 * Handler and calls permission(), which posts PERMISSION_GRANTED or ERROR to it.
 * PERMISSION_GRANTED starts a worker thread running getVideo, which queries MediaStore, stores its
 * result in loadedVideos and posts FETCH_COMPLETED so the list is filled on the main thread.
 * onStop drops the handler and its pending messages, so messages sent while stopped are lost and
 * the next resume loads again. A tap on a video comes back through onVideoSelected, and the
 * scaling callbacks drive the progress dialog and then skip().
 */
package com.valdalor.videoreverse.features.library;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.event.VideoEvent;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;
import com.valdalor.videoreverse.features.utils.VideoUtil;
import com.valdalor.videoreverse.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LibraryActivity extends AppCompatActivity implements View.OnClickListener, VideoListener {
    /**
     * Column order matters: getVideo reads the id, name and path columns by their position in this
     * array.
     */
    private final String[] projection = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION
    };
    private VideoModel video;
    private ArrayList<Long> dateCreated = new ArrayList<>();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.rcv_library)
    RecyclerView rcvLibrary;
    ArrayList<VideoModel> videoList;
    /**
     * Written by the loader thread just before FETCH_COMPLETED is posted, then copied into
     * videoList by the handler.
     */
    private ArrayList<VideoModel> loadedVideos;
    VideoAdapter videoAdapter;
    @BindView(R.id.layout_progressbar)
    RelativeLayout layoutProgressbar;
    /**
     * Non-null only between onResume and onStop; sendMessage drops any message sent while it is
     * null.
     */
    Handler handler;
    /**
     * Set on the first permission request and never reset, so after one denial every later resume
     * shows the error text instead of asking again.
     */
    private boolean permissionAsked;
    private Thread thread;
    @BindView(R.id.text_view_error)
    TextView textViewError;
    @BindView(R.id.layout_no_video)
    LinearLayout layoutNoVideo;

    /**
     * Horizontal, non-cancelable progress for video scaling, shown and hidden through the
     * VideoListener callbacks and advanced in onVideoScaleProgress.
     */
    ProgressDialog dialog;

    private AnalyticsManager analyticsManager;

    @BindView(R.id.banner_cross)

    RelativeLayout banner_cross;
    private boolean isBilling;

    public LibraryActivity() {
        analyticsManager = AnalyticsManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.libralyShow());
        textViewError.setVisibility(View.GONE);
        dialog = new ProgressDialog(this);
        dialog.setTitle(getString(R.string.please_wait));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);


        setStatusBarTranslucent(true);
        // When the stored billing state is true the promotion banner is hidden; its click handler
        // is set either way.
        isBilling = AppPreference.getInstance(LibraryActivity.this).getStateBilling();
        if (isBilling) {
            banner_cross.setVisibility(View.GONE);
        }
        banner_cross.setOnClickListener(v ->{
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp"));
            startActivity(i);
        });
    }

    /**
     * Adds or clears the translucent status bar flag on the window; onCreate turns it on.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void permission() {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the write permission is checked; when granted, loading starts through the handler,
        // otherwise a permission request is made once, and once denied the error text shows.
        if (ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED) {
            sendMessage(Constants.PERMISSION_GRANTED);
        } else if (permissionAsked) {
            sendMessage(Constants.ERROR);
        } else {
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, permission, Constants.PERMISSION_REQUEST_CODE);
        }
    }

    public void sendMessage(int what) {
        sendMessage(what, 0);
    }

    /**
     * Takes a message from the handler's pool and queues it, so handleMessage runs later on the
     * main thread even when this is called from the loader thread.
     */
    private void sendMessage(int what, int arg1) {
        // Read once, as onStop may null the field while a worker thread is here.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.sendToTarget();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels is read on each resume but only reaches the adapter when the
        // adapter is first created.
        int width = metrics.widthPixels;
        // PERMISSION_GRANTED: load videos, FETCH_COMPLETED: show the list, ERROR: show the error
        // text
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case Constants.FETCH_COMPLETED:
                        layoutProgressbar.setVisibility(View.GONE);
                        // The list is cleared and refilled in place with the latest load, here on
                        // the main thread, because the adapter holds this instance.
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }
                        videoList.clear();
                        videoList.addAll(loadedVideos);
                        // The adapter and its three-column grid are set up only on the first
                        // completed load; later loads just notify it that the refilled list
                        // changed.
                        if (videoAdapter == null) {
                            videoAdapter = new VideoAdapter(LibraryActivity.this,videoList, width,LibraryActivity.this);
                            rcvLibrary.setLayoutManager(new GridLayoutManager(LibraryActivity.this, 3));
                            rcvLibrary.setAdapter(videoAdapter);
                            rcvLibrary.setVisibility(View.VISIBLE);
                        } else {
                            videoAdapter.notifyDataSetChanged();
                        }
                        break;
                    case Constants.PERMISSION_GRANTED:
                        executeVideo();
                        break;
                    case Constants.ERROR:
                       textViewError.setVisibility(View.VISIBLE);
                       break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Called after the handler is assigned, because permission() posts straight to it.
        permission();
    }

    /**
     * A new thread is started each time permission is granted; the reference is kept so onDestroy
     * can interrupt it.
     */
    private void executeVideo() {
        thread = new Thread(this::getVideo);
        thread.start();
    }

    private void getVideo() {
        // The selection keeps only rows whose DURATION is under 60000 ms, that is, shorter than
        // one minute; no sort order is requested because the list is sorted below.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DURATION + " < 60000", null, null);
        if (cursor != null) {
            ArrayList<VideoModel> videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Any exception while reading a row, such as a null path making new File throw,
                // skips just that row.
                try {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    File file = new File(path);
                    long lastModified = file.lastModified();
                    // Milliseconds are truncated to whole seconds, so 59999 becomes 59.
                    int duration = (int) (cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) / 1000);
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    // A square video, with width equal to height, counts as not landscape.
                    boolean isLandscaped = width > height;
                    dateCreated.add(lastModified);
                    videos.add(new VideoModel(id, name, path, duration, file.lastModified(), width, height, isLandscaped));
                } catch (Exception ignored) {
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (videos.size() > 0) {
                runOnUiThread(() -> layoutNoVideo.setVisibility(View.GONE));
                // Newest first by create time; this also puts equal times next to each other for
                // the duplicate pass below.
                Collections.sort(videos, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
            } else {
                runOnUiThread(() -> layoutNoVideo.setVisibility(View.VISIBLE));
            }

            // Drop videos whose modification time equals the previous one
            VideoModel model = null;
            // Matches are collected and removed after the loop, because removing during a for-each
            // would throw ConcurrentModificationException. For example, times 5, 5, 3 mark only
            // the second entry.
            List<VideoModel> remove = new ArrayList<>();
            for (VideoModel videoInfo : videos) {
                if (model != null && Math.abs(model.getCreateTime() - videoInfo.getCreateTime()) == 0) {
                    remove.add(videoInfo);
                }
                model = videoInfo;
            }
            for (VideoModel videoInfo : remove) {
                videos.remove(videoInfo);
            }
            // Assigned before the message is posted so the handler reads the finished list; when
            // the cursor is null, FETCH_COMPLETED is never sent.
            loadedVideos = videos;
            sendMessage(Constants.FETCH_COMPLETED);
        } else {
            runOnUiThread(() -> layoutNoVideo.setVisibility(View.VISIBLE));
        }
    }

    @OnClick({R.id.img_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                analyticsManager.trackEvent(ManagerEvent.libraryBackClick());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Interrupts the loader thread if it is still running and lets the adapter release what it
        // holds.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        if (videoAdapter != null) {
            videoAdapter.releaseResources();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending messages are removed and the field is cleared so nothing touches the views after
        // the activity stops; onResume creates a new handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * When the stored SHOW_ADS_SPLASH_FAIL flag is true, the path and reverse mode go out as a
     * sticky VideoEvent instead of as extras for ReversePreviewActivity; either way this screen
     * finishes.
     */
    public void skip(String path) {
        if (Hawk.get("SHOW_ADS_SPLASH_FAIL", false)) {
            EventBus.getDefault().postSticky(new VideoEvent(AppUtils.MODE_REVERSE, path));
        } else {
            Intent intent = new Intent(LibraryActivity.this, ReversePreviewActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("mode", AppUtils.MODE_REVERSE);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onVideoSelected(VideoModel videoModel) {
        // Kept so that onVideoScaleProgress can read the selected video's duration.
        video = videoModel;
        int width = videoModel.getWidth();
        int height = videoModel.getHeight();
        boolean isLandscape = videoModel.isLandscaped();
        // Output goes to the app's ReverseVideo/Video folder under a name of the form VID_<current
        // millis>.mp4.
        String path = FileUtil.makeAppFolder("ReverseVideo");
        String dir = FileUtil.makeSubAppFolder(path, "Video");
        String name = "VID_" + System.currentTimeMillis() + ".mp4";
        String desPath = dir + "/" + name;
        String scale = VideoUtil.getScaleSize(width, height, isLandscape);
        // An empty scale string means no scaling is needed and the original file is used.
        // Otherwise scaling runs with this activity as the listener and reports back through the
        // callbacks below.
        if (scale.length() > 0) {
            VideoUtil.scaleVideo(this, video.getPath(), scale, this, desPath);
        } else {
            skip(videoModel.getPath());
        }
    }

    @Override
    public void onVideoScaled(String path) {
        hideProccessDialog();

        // The scaled file, not the original, is passed on.
        skip(path);

    }

    @Override
    public void onVideoScaleFalure(String message) {
        hideProccessDialog();
        Toast.makeText(this, R.string.convert_falure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoScaleProgress(int progress) {
        // Progress is compared with the duration in milliseconds, so a 30 s video at progress
        // 15000 gives 15000 / 30000 × 100 = 50. Values outside 1 to 100 are ignored, which
        // includes 0 and anything computed from a zero duration.
        long percent = (long) ((progress / (video.getDuration() * 1000.0)) * 100);
        if (dialog != null && percent <= 100 && percent > 0) {
            dialog.setProgress((int) percent);
        }
    }


    @Override
    public void showProccessDialog() {
        dialog.show();
    }

    @Override
    public void hideProccessDialog() {
        dialog.dismiss();
    }
}
