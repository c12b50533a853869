/*
 * A process-wide scheduler that runs Runnables after a delay. put wraps a task with an absolute
 * deadline and places it in a DelayQueue. A single background thread, started in the constructor,
 * blocks on take, which yields a task only once its deadline has passed, and hands it to a fixed
 * pool of three worker threads. release clears pending tasks, shuts the pool down and stops the
 * background loop.
 */
package jd.dd.network.tcp;

import androidx.annotation.NonNull;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.waiter.util.LogUtils;

public class DelayTaskExecutor {

	public static final String TAG = DelayTaskExecutor.class.getSimpleName();
	private AtomicBoolean isStop = new AtomicBoolean(false);

	/**
	 * 执行任务的线程池 线程数为3个
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(DEFAULT_THREAD_NUM);

	/**
	 * 延时任务队列
	 */
	private DelayQueue<DelayTask<?>> delayQueue = new DelayQueue<DelayTask<?>>();

	private Thread daemonThread = new Thread(new Runnable() {
		@Override
		public void run() {
		    execute();
		}
	});
	
	private static final int DEFAULT_THREAD_NUM = 3;
	private static DelayTaskExecutor instance = new DelayTaskExecutor();

	private DelayTaskExecutor() {
		daemonThread.setName(TAG);
		daemonThread.start();
	}

	/**
	 * Loops until isStop is set; take blocks while the earliest deadline is still in the future,
	 * so the thread waits rather than spinning.
	 */
	private void execute() {
		while (!isStop.get()) {
			int size = delayQueue.size();
			LogUtils.d(TAG, "当前延时任务数量:" + size);

			DelayTask<?> queueItem = null;
			try {
			    queueItem = delayQueue.take();
			    
			    if (queueItem != null) {
                    Runnable task = queueItem.getTask();
                    // A task built with a null Runnable is dropped without being run.
                    if(null == task)
                        continue; 
			        executor.execute(task);
                }			
			} catch (InterruptedException e) {
			    e.printStackTrace();

			    LogUtils.e(TAG, "executor has been interrupted.");
			    // release() sets the stop flag and interrupts the thread, so a blocked take()
			    // ends here.
			    isStop.set(true);
			    break;
			}
		}
	}

	public static synchronized DelayTaskExecutor getInstance() {
		return instance;
	}

	/**
	 * 放执行的任务放入延时队列中
	 * 
	 * @param run
	 *            执行的任务
	 * @param timeout
	 *            超时时间
	 * @param unit
	 *            超时时间单位
	 */
	public void put(final Runnable run, long timeout, TimeUnit unit) {
		// The relative timeout is turned into nanoseconds, so 5 SECONDS gives 5,000,000,000;
		// DelayTask adds this to System.nanoTime() to get the deadline.
		long time = TimeUnit.NANOSECONDS.convert(timeout, unit);
		DelayTask<?> task = new DelayTask<Runnable>(time, run);
		delayQueue.put(task);
	}

	public void release() {
	    try {
            delayQueue.clear();
            // Tasks already handed to the pool still finish after shutdown; only the queued ones,
            // cleared above, are dropped.
            executor.shutdown();
            isStop.set(true);
            daemonThread.interrupt();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}
	
	public boolean removeTask(DelayTask task) {
	    return delayQueue.remove(task);
	}
	
	public class DelayTask<T extends Runnable> implements Delayed {
		private final T task;
		private final long time;

		public DelayTask(long time, T task) {
			this.time = System.nanoTime() + time;
			this.task = task;
		}

		@Override
		public long getDelay(@NonNull TimeUnit unit) {
			// Remaining time until the deadline, in the requested unit; zero or a negative value
			// means the task is due, which is when DelayQueue releases it.
			return unit.convert(time - System.nanoTime(), TimeUnit.NANOSECONDS);
		}

		@SuppressWarnings("unchecked")
        @Override
        public int compareTo(@NonNull Delayed o) {
            DelayTask<Runnable> item = (DelayTask<Runnable>) o;  
	        // Orders tasks by absolute deadline, so the head of the queue is the task due first;
	        // the long difference is compared with zero rather than cast to int.
	        long diff = this.time - item.time;  
	        if (diff > 0) {  
	            return 1;  
	        } else if (diff < 0) {  
	            return -1;  
	        } else {  
	            return 0;  
	        }  
        }
        
        public T getTask() {
		    return task;
		}
	}
}
