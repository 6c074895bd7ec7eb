/*
 * Holds one process-wide ThreadPoolExecutor that runs submitted Runnables in the background.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls build
 * only one pool.
 */
package com.velsarex.utility;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 功能描述：线程管理
 */

public class ThreadPoolManager {
	private static volatile ThreadPoolManager INSTANCE;
	/**
	 * The work queue is unbounded, so tasks wait once five threads are busy and no thread beyond
	 * these five is ever started.
	 */
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 8;
	private static final int KEEP_ALIVE_TIME = 0;
	private ThreadPoolExecutor executor = null;

	private ThreadPoolManager() {
		if (executor == null) {
			BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
					KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue);
		}
	}

	/**
	 * 得到实例
	 */
	public static ThreadPoolManager getInstance() {
		if (INSTANCE == null) {
			synchronized (ThreadPoolManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new ThreadPoolManager();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * 将runnable交给线程池执行
	 */
	public final void execute(Runnable r) {
		// Returns at once; the task runs on an idle core thread or waits in the queue in
		// submission order.
		executor.execute(r);
	}

	private void shutdown() {
		executor.shutdown();
	}
}
