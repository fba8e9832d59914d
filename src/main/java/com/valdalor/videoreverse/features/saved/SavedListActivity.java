/*
 * Lists short videos in a grid for the saved screen and opens the picked one in the reverse
 * preview screen. Each resume makes a fresh main-thread Handler and checks storage permission.
 * Once permission is granted, a worker thread scans the media store for paths containing "Video"
 * and also the app's own video folder. It keeps clips under a minute, sorts them newest first and
 * drops entries with the same time. The worker reports through sendMessage, and the handler then
 * shows the grid, refreshes the adapter or shows the error text. onStop discards the handler so
 * late messages are dropped, and onDestroy interrupts the worker and releases the adapter.
 */
package com.valdalor.videoreverse.features.saved;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.analytic.tracker.analystic.AnalyticsManager;
import com.obrinex.inappbilling.data.AppPreference;
import com.valdalor.videoreverse.Constants;
import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.data.model.response.VideoModel;
import com.valdalor.videoreverse.features.analystic.ManagerEvent;
import com.valdalor.videoreverse.features.reverse.ReversePreviewActivity;
import com.valdalor.videoreverse.features.utils.FileUtil;
import com.valdalor.videoreverse.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.SneakyThrows;

public class SavedListActivity extends AppCompatActivity {
    private static final String ID_NATIVE_BANNER_FACEBOOK = "YOUR_FACEBOOK_NATIVE_BANNER_ID";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.layout_progressbar)
    RelativeLayout layoutProgressbar;
    @BindView(R.id.text_view_error)
    TextView textViewError;
    @BindView(R.id.layout_no_video)
    View layoutNoVideo;
    @BindView(R.id.banner_cross)
    RelativeLayout banner_cross;

    /**
     * Set in onResume and cleared in onStop; the worker thread reaches it only through
     * sendMessage.
     */
    Handler handler;
    /**
     * Never reset once set, so the permission request is made at most once per activity instance.
     */
    private boolean permissionAsked;
    /**
     * The adapter holds this same list object, and it is filled on the worker thread.
     */
    ArrayList<VideoModel> videoList;
    /**
     * Column order matters: getVideo reads id, name and path by indexes 0, 1 and 2 of this array.
     */
    private final String[] projection = {MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,};

    SavedVideoAdapter videoAdapter;

    private Thread thread;
    ProgressDialog dialog;
    private boolean isBilling;

    private AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_list);
        ButterKnife.bind(this);
        analyticsManager.trackEvent(ManagerEvent.savedshow());

        textViewError.setVisibility(View.GONE);
        dialog = new ProgressDialog(this);
        dialog.setTitle(getString(R.string.please_wait));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        setStatusBarTranslucent(true);


        // A stored billing state hides the banner. Otherwise the banner stays, and a click on it
        // opens a fixed web address through ACTION_VIEW.
        isBilling = AppPreference.getInstance(this).getStateBilling();
        if (isBilling) {
            banner_cross.setVisibility(View.GONE);
        }

        banner_cross.setOnClickListener(view-> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vtool.slowmotion.fastmotion.video"));
            startActivity(browserIntent);
        });
    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Only the first permission is checked. When it is granted the scan starts through message
     * PERMISSION_GRANTED; otherwise a permission request is made once, and once denied the error
     * text shows.
     */
    private void permission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};

        if (ContextCompat.checkSelfPermission(this, perms[0])
                == PackageManager.PERMISSION_GRANTED) {
            sendMessage(Constants.PERMISSION_GRANTED);
        } else if (permissionAsked)
            sendMessage(Constants.ERROR);
        else {
            permissionAsked = true;
            ActivityCompat.requestPermissions(this, perms, Constants.PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Sends with arg1 set to zero; the handler reads only what.
     */
    public void sendMessage(int what) {
        this.sendMessage(what, 0);
    }

    private void sendMessage(int what, int arg1) {
        // Read once, as onStop may null the field while the worker thread is here.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        // obtainMessage ties the message to this handler, so sendToTarget queues it on the main
        // thread even when called from the worker.
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.sendToTarget();
    }

    @Override
    protected void onPause() {
        if (dialog!=null){
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dialog != null)
            dialog.dismiss();
        // The screen width in pixels is captured for the adapter, which sizes each tile to a third
        // of it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;

        // A new handler is made on each resume: PERMISSION_GRANTED starts the scan, FETCH_COMPLETED
        // shows the results, ERROR shows the error text. onStop discards it along with any pending
        // messages.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case Constants.PERMISSION_GRANTED:
                        executeVideo();
                        break;
                    case Constants.FETCH_COMPLETED:
                        layoutProgressbar.setVisibility(View.GONE);
                        // The adapter is built only on the first FETCH_COMPLETED; later scans
                        // refill the same list, so notifyDataSetChanged is enough.
                        if (videoAdapter == null) {
                            videoAdapter = new SavedVideoAdapter(SavedListActivity.this, videoList, width, SavedListActivity.this);
                            gridview.setAdapter(videoAdapter);
                            gridview.setVisibility(View.VISIBLE);
                        } else
                            videoAdapter.notifyDataSetChanged();
                        break;
                    case Constants.ERROR:
                        textViewError.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }

        };
        // Runs on every resume, so returning to the screen rescans whenever permission is held.
        permission();
    }

    private void executeVideo() {
        // The scan opens files and decodes frames, so it runs off the main thread.
        thread = new Thread(() -> getVideo());
        thread.start();
    }
    // Synchronized, so a scan started on a later resume waits for the one still running.
    private synchronized void getVideo(){
        // One retriever serves both the media-store rows and the app folder, and getOutputVideo
        // releases it at the end.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Set<String> videoPaths = new HashSet<>();

        // SQL LIKE with %Video% keeps rows whose file path contains "Video" anywhere, for example
        // a path with a folder named Video.
        String selection = MediaStore.Video.Media.DATA + " like ? ";
        String[] selectionArgs = new String[]{"%Video%"};

        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs, null);

        if (cursor != null){
            int videoCount = cursor.getCount();
            ArrayList<VideoModel> storeVideos = new ArrayList<>(videoCount);
            // A row that fails to read, such as one whose file is gone, is skipped and the scan
            // goes on.
            cursor.moveToFirst();
            do {
                try {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String fileName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    mediaMetadataRetriever.setDataSource(this, Uri.fromFile(new File(path)));
                    // Duration metadata is in milliseconds. time keeps the whole value for the
                    // one-minute test, while second truncates it, so 45300 becomes 45.
                    long time = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    int second = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/1000;
                    // A frame gives the size; a wider-than-tall frame counts as landscape, so a
                    // square 720 by 720 clip does not.
                    Bitmap bmFrame = mediaMetadataRetriever.getFrameAtTime();
                    int w = bmFrame.getWidth();
                    int h = bmFrame.getHeight();
                    boolean isLandscape;
                    if(w>h){
                        isLandscape = true;
                    } else isLandscape = false;
                    // Clips of 60000 milliseconds or longer are left out: 59999 is kept and 60000
                    // is dropped.
                    if (time < 60000) {
                        // The file's last-modified time, not DATE_ADDED, becomes the create time
                        // that the sort and the duplicate check use.
                        long timeCreate = new File(path).lastModified();
                        VideoModel model = new VideoModel(id,fileName,path,second, timeCreate,w,h,isLandscape);
                        storeVideos.add(model);
                    }
                    videoPaths.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
            if (!cursor.isClosed())
                cursor.close();
            // The list is made once, as the adapter keeps it, and refilled on each scan; the app
            // folder's videos are appended next.
            if (videoList == null) videoList = new ArrayList<>();
            videoList.clear();
            videoList.addAll(storeVideos);
            // getOutputVideo adds the app-folder videos, sorts the list, removes duplicates, sends
            // FETCH_COMPLETED and releases the retriever, so it must run after the list is
            // refilled.
            getOutputVideo(mediaMetadataRetriever);

            // Views are changed through runOnUiThread because this code runs on the worker thread.
            if (videoList.size() == 0) {
                runOnUiThread(() -> layoutNoVideo.setVisibility(View.VISIBLE));

            } else {
                runOnUiThread(() -> layoutNoVideo.setVisibility(View.GONE));
            }
        } else {
            // A null cursor skips the folder scan and FETCH_COMPLETED, so the progress layout
            // stays visible and the empty layout shows too.
            runOnUiThread(() -> layoutNoVideo.setVisibility(View.VISIBLE));
        }
    }

    /**
     * SneakyThrows lets checked exceptions from the folder helpers propagate without a throws
     * clause.
     */
    @SneakyThrows
    private void getOutputVideo(MediaMetadataRetriever mediaMetadataRetriever) {
        String appFolder = FileUtil.makeAppFolder("ReverseVideo");
        String myVideoFolder = "Video";
        String subFolder = FileUtil.makeSubAppFolder(appFolder, myVideoFolder);

        // If the Video subfolder path is not a directory, nothing is added, but the sort, the
        // duplicate removal and FETCH_COMPLETED still run.
        File parentFolder = new File(subFolder);
        if (parentFolder.isDirectory()) {
            for (File file : parentFolder.listFiles()) {
                try {
                    mediaMetadataRetriever.setDataSource(this, Uri.fromFile(file));
                    long time = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    int second = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/1000;
                    Bitmap bmFrame = mediaMetadataRetriever.getFrameAtTime();
                    int w = bmFrame.getWidth();
                    int h = bmFrame.getHeight();
                    boolean isLandscape;
                    if(w>h){
                        isLandscape = true;
                    } else isLandscape = false;
                    if (time < 60000) {
                        VideoModel model = new VideoModel(0, file.getName(), file.getAbsolutePath(), second, file.lastModified(),w,h,isLandscape);
                        // Inserted at the front, though the sort below sets the final order
                        // anyway.
                        videoList.add(0, model);
                    }
                } catch (RuntimeException ignored) {

                }
            }
        }
        // Sorts newest first by create time, so times 300, 100, 200 end up as 300, 200, 100.
        if (videoList.size() > 0)
            Collections.sort(videoList, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));

        // Drop entries whose creation time equals the last kept entry's
        VideoModel pre = null;
        List<VideoModel> duplicates = new ArrayList<>();
        // After the sort, equal times sit next to each other, so comparing with the last kept
        // entry finds them: times 500, 500, 400 keep the first 500 and the 400.
        for (VideoModel next : videoList) {
            if (pre == null) {
                pre = next;
                continue;
            }
            if (Math.abs(pre.getCreateTime() - next.getCreateTime()) == 0) {
                duplicates.add(next);
                continue;
            }
            pre = next;
        }
        // Removal happens after the loop, since removing from videoList while iterating over it
        // would throw.
        for (VideoModel m : duplicates) {
            videoList.remove(m);
        }

        // Sent once the list is final; the handler then reads videoList on the main thread.
        sendMessage(Constants.FETCH_COMPLETED);
        mediaMetadataRetriever.release();
    }
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // The binding wires only the back image to this handler; it logs an event and closes the
        // screen.
        switch (view.getId()) {
            case R.id.img_back:
                analyticsManager.trackEvent(ManagerEvent.savedBackClicked());
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the worker thread if a scan is still running.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        if (videoAdapter != null) {
            // Drops the adapter's references to the list and the context.
            videoAdapter.releaseResources();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // Clearing queued messages first means a pending FETCH_COMPLETED or ERROR is not
            // handled after the screen stops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    /**
     * Called by the adapter when a tile is tapped; passes the file path and the reverse mode to
     * the preview screen as extras.
     */
    public void onItemVideoClick(VideoModel videoModel) {
        Intent intent = new Intent(this, ReversePreviewActivity.class);
        intent.putExtra("path", videoModel.getPath());
        intent.putExtra("mode", AppUtils.MODE_REVERSE);
        startActivity(intent);
    }
}
