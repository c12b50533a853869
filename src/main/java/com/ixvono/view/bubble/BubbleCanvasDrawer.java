/*
 * Keeps a bounded queue of BubbleTask animations and paints them whenever draw is called with a
 * canvas. Each draw clears the canvas, lets each queued task draw itself at the current uptime,
 * and removes finished tasks. For a finished task that implements BubbleTaskListener, onFinish is
 * posted to the callback handler. New tasks reach the queue only through the HandlerThread that
 * start creates, so addTask does nothing before start and after stop. stop drops task insertions
 * and finish callbacks that are still pending, then quits that thread.
 */
package com.ixvono.view.bubble;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BubbleCanvasDrawer implements BubbleDrawer {
    private static final String TAG = "k";
    private static final int DEFAULT_CAPACITY = 128;
    /**
     * canvasRect and clearPaint are static, so every instance shares them; the static block at the
     * end makes clearPaint draw in CLEAR mode.
     */
    private static RectF canvasRect = new RectF();
    private static Paint clearPaint = new Paint();

    private HandlerThread drawThread;
    private BlockingQueue<BubbleTask> taskQueue;

    private Handler drawHandler; //动画线程handler
    private Handler callbackHandler; //动画监听器执行所在线程handler
    /**
     * Read only by the constructor, so changing it later does not resize the queue.
     */
    private int queueCapacity = DEFAULT_CAPACITY; //任务队列容量
    private boolean running; //动画线程是否开启

    /**
     * @param callbackHandler - 回调函数执行所在线程的Handler
     */
    public BubbleCanvasDrawer(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        // Capacity is fixed at 128; once the queue is full, offer returns false and the new task
        // is dropped.
        taskQueue = new ArrayBlockingQueue<BubbleTask>(queueCapacity); //阻塞队列
    }

    /**
     * 将画布中所有图像清除
     */
    private void clearCanvas(Canvas canvas){
        // Two passes, first drawColor in CLEAR mode and then a full-canvas rect with clearPaint;
        // both leave every pixel transparent before any task draws.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(canvasRect, clearPaint);
    }

    private void drawTasks(Canvas canvas){
        // The ArrayBlockingQueue iterator is weakly consistent, so a task offered on the draw
        // thread during this loop may or may not be drawn in this pass.
        Iterator<BubbleTask> iterator = taskQueue.iterator();
        while(iterator.hasNext()){
            final BubbleTask task = iterator.next();
            if (task != null) {
                // Uptime is read again for each task rather than once per frame.
                task.draw(canvas, SystemClock.uptimeMillis()); //执行动画
                if(task.isFinished()){
                    if(callbackHandler != null && task instanceof BubbleTaskListener){
                        // onFinish runs on the callback handler's thread, not the thread that
                        // draws; stop removes these posts if they have not run yet.
                        callbackHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(task instanceof BubbleTaskListener)
                                    ((BubbleTaskListener) task).onFinish();
                            }
                        }
                        );
                    }
                    iterator.remove();
                }
            }

        }
    }

    @Override
    public void addTask(final BubbleTask task) {
        if(!running) return ;
        if(this.drawHandler != null) {
            // The offer runs on the draw thread, so insertions are serialized there; stop removes
            // offers that are still waiting.
            this.drawHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If 128 tasks are already queued, offer returns false without throwing
                        // and this task is lost.
                        taskQueue.offer(task);
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    }
                }
            }
            );
        }
    }

    @Override
    public void clearTasks() {
        // Runs directly on the caller's thread, not through drawHandler.
        taskQueue.clear();
    }

    @Override
    public void draw(final Canvas canvas) {
        clearCanvas(canvas);
        drawTasks(canvas);
    }

    @Override
    public void start() {
        // A repeated start keeps the existing thread and handler.
        if(running) {
            return ;
        }

        if(drawThread == null) {
            drawThread = new HandlerThread("DrawTask HandlerThread"); //线程
            drawThread.start();
        }
        if(drawHandler == null) {
            drawHandler = new Handler(drawThread.getLooper()); //handler机制将任务队列中绘制任务执行在drawThread中
        }
        running = true;
    }

    @Override
    public void stop() {
        // Cleared first so that addTask calls made during shutdown return early.
        running = false;

        if(callbackHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // finish callbacks that drawTasks has posted.
            callbackHandler.removeCallbacksAndMessages(null);
        }

        if(drawHandler == null || drawThread == null) {
            return ;
        }
        drawHandler.removeCallbacksAndMessages(null);
        // The handler belongs to the thread that ends here: a later start makes both anew.
        drawHandler = null;
        HandlerThread thread = drawThread;
        drawThread = null;
        // quit ends the looper without running the messages still queued; join then waits at most
        // 10 ms before the thread is interrupted.
        thread.quit();
        try {
            thread.join(10);//10ms超时
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        thread.interrupt();
    }
    static{
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
    }
}
