/*
 * Five shared worker threads; extra tasks wait in the queue.
 */
package com.norlemex.mytools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyThreadTool {
	public static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
}
