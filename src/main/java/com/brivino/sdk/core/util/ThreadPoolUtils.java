/*
 * Holds one shared ThreadPoolExecutor for background work, with 5 core threads, at most 20
 * threads, a 10-second idle timeout for extra threads and a bounded queue of 10 tasks. Under
 * ThreadPoolExecutor rules a new task goes to a core thread first, then to the queue, then to an
 * extra thread; with 20 threads busy and 10 tasks queued, execute throws
 * RejectedExecutionException.
 */
package com.brivino.sdk.core.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

	//核心线程数量大小
	private static int CORE_POOL_SIZE = 5;
	//线程池最大线程数量大小 maximum pool size
	private static int MAX_POOL_SIZE = 20;
	//线程池活跃时间
	private static int KEEP_ALIVE_TIME = 10 * 1000;
	//任务队列
	private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);
	//线程工厂
	private static ThreadFactory threadFactory = new ThreadFactory() {
		private final AtomicInteger integer = new AtomicInteger();

		@Override
		public Thread newThread(Runnable runnable) {
			// Threads are numbered from 0 in creation order across the life of the pool.
			return new Thread(runnable, "myThreadPool thread:" + integer.getAndIncrement());
		}
	};

	//创建线程池
	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, workQueue, threadFactory);

	private ThreadPoolUtils() {
	}

	public static void execute(Runnable runnable) {
		threadPool.execute(runnable);
	}

	public static void submit(Runnable runnable) {
		// The Future that submit returns is dropped, so an exception thrown by the task is kept in
		// it and never seen by anyone.
		threadPool.submit(runnable);
	}

	public static void execute(FutureTask ft) {
		threadPool.execute(ft);
	}

	public static void cancel(FutureTask ft) {
		// Passing true interrupts the task's thread if it is already running.
		ft.cancel(true);
	}
}
