/*
 * Runs a numbered chain of callbacks on the main thread. start() queues slot 0, and each delivered
 * message reports slot+1 to the listener. The chain then queues the next slot itself or, when
 * waitBack is set, waits for back(). Delays come from times while slots remain, then from loopTime
 * repeatedly; if loopTime is null the chain ends. All state is guarded by the instance lock, which
 * handleMessage also takes.
 */
package com.jf.lightcontrol.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 任务运行者，用于按次序返回，支持返回自动进行下一次
 **/
public class TaskHelper {
    private boolean waitBack;
    //循环执行的间隔时间
    private Integer loopTime;
    //返回所有次数的时间
    private int[] times;
    private OnTaskBackListener listener;

    /**
     * cancelled is cleared by the next start(); destroy is never cleared.
     */
    private boolean cancelled = false,destroy = false;

    /**
     * 执行操作
     * waitBack           是否需要结果返回后再继续
     * loopTime           循环执行的间隔，为空则在执行完毕后结束
     * times              每一次返回前等待的时间
     * listener           任务返回
     **/
    public synchronized void start(boolean waitBack, @Nullable Integer loopTime, @NonNull int[] times, OnTaskBackListener listener){
        if(destroy){
            return;
        }
        this.cancelled = false;
        this.waitBack = waitBack;
        this.loopTime = loopTime;
        this.times = times;
        this.listener = listener;
        handIndex(0);
    }

    /**
     * 结果返回后继续执行
     **/
    public synchronized void back(int index){
        // Pass the number received in onTaskBack; it becomes the next slot, so the following
        // callback reports that number plus one.
        if(cancelled || destroy || !waitBack){
            return;
        }
        handIndex(index);
    }

    /**
     * 取消
     **/
    public synchronized final void cancel(){
        this.cancelled = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * 销毁
     **/
    public synchronized final void destroy(){
        // Unlike cancel, this is permanent: start() returns early afterwards.
        destroy = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            synchronized (TaskHelper.this){
                if(cancelled || destroy){
                    return;
                }
                final int index = msg.what + 1;
                if(listener != null){
                    listener.onTaskBack(index);
                }
                //是否需要结果返回后再继续
                if(waitBack){
                    return;
                }
                handIndex(index);
            }

        }
    };

    private void handIndex(int index){
        // Clearing first keeps at most one pending message. With times {100,200} and loopTime
        // null, slot 0 fires after 100 ms (callback 1) and slot 1 after 200 ms (callback 2); slot
        // 2 has no entry, so the chain ends.
        handler.removeCallbacksAndMessages(null);
        if(times != null && times.length > index ){
            handler.sendEmptyMessageDelayed(index,times[index]);
        }else if(loopTime != null){
            handler.sendEmptyMessageDelayed(index,loopTime);
        }else{
            listener = null;
        }
    }

    public interface OnTaskBackListener{
        /**
         * 任务返回，index为当前次数，从1开始。
         **/
        void onTaskBack(int index);
    }

}
