/*
 * Runs a countdown display that updates once per second. A background thread posts message 1 to
 * timeHandler every second. The handler runs on the thread that built this object, calls
 * computeTime to step the day, hour, minute and second fields back, and writes them into TextViews
 * found in timeView. beginTime must be called first: it loads the start values, looks up the
 * views, and starts the thread only when the four digit views exist. Counting stops once isRun
 * turns false, either at zero or through setThreadClose.
 */
package com.xj.hpqq.huopinquanqiu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;

/*倒计时*/
public class CountDown {
    private TextView daysTv,hoursTv, minutesTv, secondsTv,colon0,colon1,colon2,colon3;
    /**
     * These defaults of 0d 10h 1m 0s hold only until beginTime overwrites them, and isTimeOut
     * reads them as they stand.
     */
    private long mDay = 0,mHour = 10, mMin = 1, mSecond = 0;// 天，小时，分钟，秒
    /**
     * The worker loop checks this before every tick, and once it is false the loop exits after its
     * current sleep.
     */
    private boolean isRun = true;
    private View timeView;
    private Context context;
    /**
     * Display style: 0 hides zero units, 999 always shows and zero-pads every unit, and any other
     * value except 9 hides a zero day and pads the rest. A type of 9 matches no branch in the
     * handler.
     */
    private int type = 0;
    /**
     * Only the OrderDetailActivity constructor sets this, and the type-0 branch calls its
     * setTimeGone when the count reaches zero.
     */
    private OrderDetailActivity activity;

    public CountDown(Context context, View timeView) {
        this.context = context;
        this.timeView = timeView;
    }

    public CountDown(OrderDetailActivity activity, View timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    public CountDown(Context context, View timeView, int type) {
        this.context = context;
        this.timeView = timeView;
        this.type = type;
    }

    public boolean isTimeOut(){
        return mHour==0&&mSecond==0&&mMin==0;
        //如果小时，分钟，秒为零，则是交易结束
    }


    /**
     * Calling this again while the thread still runs only replaces the counts, and the running
     * loop keeps ticking from the new values.
     */
    public void beginTime(int day,int hour, int minute, int second) {
        this.mDay = day;
        this.mHour = hour;
        this.mMin = minute;
        this.mSecond = second;

        daysTv =  timeView.findViewById(R.id.days_tv);
        hoursTv =  timeView.findViewById(R.id.hours_tv);
        minutesTv =  timeView.findViewById(R.id.minutes_tv);
        secondsTv =  timeView.findViewById(R.id.seconds_tv);
        colon0 =  timeView.findViewById(R.id.colon0);
        colon1 =  timeView.findViewById(R.id.colon1);
        colon2 =  timeView.findViewById(R.id.colon2);
        colon3 =  timeView.findViewById(R.id.colon3);

        // If any digit view is missing, the counts are stored but nothing ticks.
        if (daysTv != null && hoursTv != null && minutesTv != null
                && secondsTv != null) {
            startRun();
        }
    }


    private void startRun() {
        // Starts the worker only when it is not already running, so repeated beginTime calls do
        // not start it a second time.
        if (thread != null && !thread.isAlive()) {
            thread.start();
        }
    }


    /**
     * Messages already queued are still handled, but the loop sends no more once it sees the flag.
     */
    public void setThreadClose() {
        if (thread != null) {
            isRun = false; //线程结束
        }
    }

    /**
     * Each pass posts the tick before sleeping, so the first decrement shows right after start:
     * beginTime(0, 0, 0, 5) displays 4 at once and 3 about a second later.
     */
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            while(isRun){
                try {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);
                    Thread.sleep(1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this CountDown,
     * and that thread must have one. All view updates and computeTime calls happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Zero day, hour and minute values are hidden along with their paired colon, and
            // seconds are shown unpadded. For example, 1h 0m 30s shows only the hour and second
            // fields.
            if (msg.what == 1 && type == 0) {
                computeTime();
                if (0 == mDay) {
                    daysTv.setVisibility(View.GONE);
                    colon0.setVisibility(View.GONE);
                } else {
                    daysTv.setVisibility(View.VISIBLE);
                    colon0.setVisibility(View.VISIBLE);
                    daysTv.setText("" + mDay);
                }
                if (0 == mHour) {
                    hoursTv.setVisibility(View.GONE);
                    colon1.setVisibility(View.GONE);
                } else {
                    hoursTv.setVisibility(View.VISIBLE);
                    colon1.setVisibility(View.VISIBLE);
                    hoursTv.setText("" + mHour);
                }
                if (0 == mMin) {
                    minutesTv.setVisibility(View.GONE);
                    colon2.setVisibility(View.GONE);
                } else {
                    minutesTv.setVisibility(View.VISIBLE);
                    colon2.setVisibility(View.VISIBLE);
                    minutesTv.setText("" + mMin);
                }
                secondsTv.setText("" + mSecond);
                // computeTime holds a finished count at zero, so beginTime(0, 0, 0, 0) shows 0 on
                // the first tick and stops here.
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    isRun = false; //线程结束
                    if(activity!=null)
                    activity.setTimeGone();
                }
            } else if (msg.what == 1 && type == 999) {
                computeTime();
                daysTv.setVisibility(View.VISIBLE);
                colon0.setVisibility(View.VISIBLE);
                if (mDay<10) {
                    daysTv.setText("0" + mDay);
                } else {
                    daysTv.setText("" + mDay);
                }

                if (mHour<10) {
                    hoursTv.setText("0" + mHour);
                } else {
                    hoursTv.setText("" + mHour);
                }

                if (mMin<10) {
                    minutesTv.setText("0" + mMin);
                } else {
                    minutesTv.setVisibility(View.VISIBLE);
                    colon2.setVisibility(View.VISIBLE);
                    minutesTv.setText("" + mMin);
                }

                if (mSecond<10) {
                    secondsTv.setText("0" + mSecond);
                } else {
                    secondsTv.setVisibility(View.VISIBLE);
                    colon3.setVisibility(View.VISIBLE);
                    secondsTv.setText("" + mSecond);
                }
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    isRun = false; //线程结束
                }
            } else if (msg.what == 1 && type != 9&& type != 0) {
                computeTime();
                if (0 == mDay) {
                    daysTv.setVisibility(View.GONE);
                    colon0.setVisibility(View.GONE);
                } else {
                    daysTv.setVisibility(View.VISIBLE);
                    colon0.setVisibility(View.VISIBLE);
                    if (mDay<10) {
                        daysTv.setText("0" + mDay);
                    } else {
                        daysTv.setText("" + mDay);
                    }
                }

                if (mHour<10) {
                    hoursTv.setText("0" + mHour);
                } else {
                    hoursTv.setText("" + mHour);
                }

                if (mMin<10) {
                    minutesTv.setText("0" + mMin);
                } else {
                    minutesTv.setVisibility(View.VISIBLE);
                    colon2.setVisibility(View.VISIBLE);
                    minutesTv.setText("" + mMin);
                }

                if (mSecond<10) {
                    secondsTv.setText("0" + mSecond);
                } else {
                    secondsTv.setVisibility(View.VISIBLE);
                    colon3.setVisibility(View.VISIBLE);
                    secondsTv.setText("" + mSecond);
                }
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    isRun = false; //线程结束
                }
            }
        }
    };

    /**
     * Decrements one second, borrowing from larger units. For example, 1d 0h 0m 0s becomes 0d 23h
     * 59m 59s. With no days left, a negative hour sets hours, minutes and seconds to 0, and mDay
     * is left as it is.
     */
    private void computeTime() {

        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    if(mDay>0) {
                        mHour = 23;
                        mDay--;
                    }else{
                        // Clamping keeps later ticks at 0:0:0 instead of letting the values go
                        // negative.
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

}
