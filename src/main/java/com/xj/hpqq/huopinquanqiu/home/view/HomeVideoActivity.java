/*
 * Plays a product video with Vitamio and highlights the related product in a list as playback
 * reaches each product's time mark. onCreate shows a loading dialog, binds the views and posts a
 * request for the video detail. The detail's success callback fills the product list, adapter,
 * video URL, title and cover image. Tapping play starts a Timer whose ticks are handed to handler2
 * on the main thread. handler2 compares the playback second with the next product's time and
 * advances index. The controller's full-screen button and the back key switch orientation.
 * onConfigurationChanged then resizes the player layout.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.VideoListBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.VideoAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeVideoActivity extends Activity implements MediaController.OnFullClickListener{
    /**
     * The response callback replaces this list, and the adapter is built on the new one. handler2
     * and the row click read the same instance.
     */
    private List<VideoListBean.VideoBean.RelationProductBean> list = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private ListView videoList;
    private String videoUrl="";

    VideoView videoView;
    MediaController controller;

    /**
     * Saved when the user opens a product page, so onResume can seek back to it.
     */
    private long currentPosition = 0;

    /**
     * True until initVideo has run. It tells the play button whether to set up the player or just
     * replay.
     */
    private boolean isFirst = true;
    RelativeLayout centerLayout;
    private TextView tvTitle;

    /**
     * Index of the next product waiting to be highlighted. It is reset to 0 when playback
     * completes.
     */
    private int index = 0;
    Timer timer = null;
    private LinearLayout llBottom;
    LoadingDialog loadingDialog;
    private RelativeLayout rlPlay;
    private SimpleDraweeView simpleDraweeView;
    /**
     * Set on completion so that onResume does not restart a finished video.
     */
    boolean isOver = false;
    ImageView ivPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_video);

        // When the Vitamio check fails, the rest of setup is skipped and no views are bound.
        if (!LibsChecker.checkVitamioLibs(this))
            return;

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Views are bound before initData, because the asynchronous response writes into them.
        // initData also creates the controller that initVideo attaches.
        findView();
        initData();
        initViews();

    }

    private void initViews() {

        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the playback point before leaving, so onResume can resume there.
                currentPosition = videoView.getCurrentPosition();


                Intent intent = new Intent(HomeVideoActivity.this,OtherFragmentGoodsInfoAcitivty.class);

                // The clicked row position indexes straight into list, which backs the adapter.
                intent.putExtra("ProductId",list.get(position).getProductId());
                startActivity(intent);
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Timer is made on each tap. It first fires after 100 ms, then every 900 ms.
                // The tick posts to handler2 because the Timer thread must not touch views.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler2.sendEmptyMessage(1);
                    }
                }, 100, 900);
                // The first tap configures the player from videoUrl. Later taps follow a
                // completion and replay from position 0.
                if(isFirst){
                    initVideo(videoUrl);
                    rlPlay.setVisibility(View.GONE);
                } else {
                    videoView.seekTo(0);
                    videoView.start();
                    rlPlay.setVisibility(View.GONE);
                }
                isOver = false;
            }
        });
    }

    private void initData() {
        doRequestVideoInfo();
        controller = new MediaController(this);
    }

    private void initVideo(String url){
        // isFirst is cleared even when Vitamio is not initialized, in which case no player setup
        // happens.
        isFirst = false;
        if (Vitamio.isInitialized(this)) {
            videoView.setVideoURI(Uri.parse(url));//设置视频路径  
            videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);//设置视频高清
            videoView.setMediaController(controller);
            controller.setOnFullClickListener(this);
            videoView.setBufferSize(10240);
            videoView.requestFocus();
            //初始化MediaPlayer
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setPlaybackSpeed(1.0f);
                    mediaPlayer.setLooping(false);//设置是否循环
                }
            });

            videoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion, the play overlay comes back and the cover image is hidden.
                    // index is reset so the next play highlights from the first product, and the
                    // timer is stopped.
                    rlPlay.setVisibility(View.VISIBLE);
                    simpleDraweeView.setVisibility(View.GONE);
                    index = 0;
                    timer.cancel();
                    isOver = true;
                }
            });

            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Playback pauses while buffering starts and restarts when buffering ends.
                    // Returning true reports every info event as handled.
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓存，暂停播放
                            mp.pause();
                            break;

                        case MediaPlayer.MEDIA_INFO_BUFFERING_END: //缓存完成，继续播放
                            mp.start();
                            break;

                        default:
                            break;
                    }
                    return true;
                }
            });
        }

    }



    /**
     * 更新指定位置的Item
     */
    private void updateItem(int index) {
        // A row is rebound only if it is on screen. Its child index is the list position minus the
        // first visible position, so first 3 and index 5 give child 2. getView then redraws that
        // existing view in place.
        int first = videoList.getFirstVisiblePosition();
        int last = videoList.getLastVisiblePosition();
        if (index >= first && index <= last) {
            // 得到该位置对应的item
            View view = videoList.getChildAt(index - first);
            //更新该item
            videoAdapter.getView(index, view, videoList);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Seeks to the saved position and starts unless the video has finished. On the first
        // resume, currentPosition is still 0.
        if(!isOver){
            videoView.seekTo(currentPosition);
            videoView.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the resource configuration's current orientation. Landscape fills the screen;
        // portrait restores a 200 dp tall player area.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("haha", "切换横屏");
            setFullScreen();
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionConversionUtil.dip2px(HomeVideoActivity.this, 200));
            centerLayout.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params2);
        }

        // Playback is restarted after the layout change.
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * 设置全屏
     */
    private void setFullScreen() {
        Log.d("haha", "调用设置全屏");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        centerLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView!=null){
            // Stops the player and the timer, so no further ticks reach handler2 after the
            // activity is gone.
            videoView.stopPlayback();
        }
        if(timer!=null){
            timer.cancel();
        }
    }

    /**
     * 找到组件
     */
    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        videoList = (ListView) findViewById(R.id.lv_video);
        videoView = (VideoView) findViewById(R.id.vitamio);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        centerLayout = (RelativeLayout) findViewById(R.id.dd);
        rlPlay = (RelativeLayout) findViewById(R.id.rl_play);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.iv_play_bg);

    }

    /**
     * Decodes the image at 100 dp square converted to pixels. Passing the old controller lets the
     * view reuse it.
     */
    public void displayImage(Uri uri, SimpleDraweeView draweeView) {
        // 按固定大小解码图片
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(
                        DimensionConversionUtil.dip2px(this, 100),
                        DimensionConversionUtil.dip2px(this, 100))).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController()).build();
        draweeView.setController(controller);
    }

    // 播放到商品对应的时间点时高亮并滚动到该商品
    Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Fires when the current second reaches or passes the next product's time. For example, position
            // 12400 ms gives 12 and matches a product with time 12. Products are highlighted in
            // list order, so their times must ascend.
            if(index <list.size() && videoView.getCurrentPosition()/1000 >= list.get(index).getTime()){
                videoList.smoothScrollToPosition(index);
                // After this loop, exactly one product has tag 1 and all others 0. Every product
                // gets first set to false.
                for(int i=0;i<list.size();i++){
                    if(i == index){
                        VideoListBean.VideoBean.RelationProductBean bean = list.get(i);
                        bean.setTag(1);
                        bean.setFirst(false);
                        list.set(i,bean);
                    } else {
                        VideoListBean.VideoBean.RelationProductBean bean = list.get(i);
                        bean.setTag(0);
                        bean.setFirst(false);
                        list.set(i,bean);
                    }
                }
                // The previous row (to clear its highlight) and the current row are redrawn; on the
                // first product all rows are refreshed.
                if(index>0){
                    updateItem(index-1);
                } else {
                    videoAdapter.notifyDataSetChanged();
                }
                updateItem(index);
                // At most one product advances per tick. If several time marks have already
                // passed, they are caught up one per 900 ms.
                index++;
            }
        }
    };


    public void doRequestVideoInfo(){
        JSONObject map = new JSONObject();
        try {
            // Reads the "Id" extra, defaulting to 0 when it is absent.
            map.put("Id",getIntent().getIntExtra("Id",0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/videoDetail/get", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                try {
                    VideoListBean videoBean = GsonImpl.get().toObject(s, VideoListBean.class);
                    list = videoBean.getVideo().getRelationProduct();
                    videoAdapter = new VideoAdapter(list,HomeVideoActivity.this);
                    videoList.setAdapter(videoAdapter);
                    // The video and cover paths from the response are appended to a fixed media
                    // host prefix.
                    videoUrl = "http://img.media.example/dpp"+videoBean.getVideo().getUrl();
                    tvTitle.setText(videoBean.getVideo().getDescribe());

                    displayImage(Uri.parse("http://img.media.example/dpp"+videoBean.getVideo().getImgUrl()), simpleDraweeView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not parsing succeeded.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onFullClick() {
        Configuration configuration = this.getResources().getConfiguration();
        // The full-screen button flips the requested orientation. The bottom bar is hidden in
        // landscape and shown again in portrait.
        if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // land
            llBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            // port
            llBottom.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in portrait finishes the activity. In landscape it returns to portrait and consumes
        // the key, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Configuration configuration = this.getResources().getConfiguration();
            if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                // port
                llBottom.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


}
