/*
 * Runs queued system processes one at a time on the main thread and reports progress through an
 * optional callback. run() takes the next process, reports startProcess with its class name, and
 * hands the process a Message bound to the handler, with what 0 and that name as obj. When a
 * what-0 message reaches the handler, the next process runs; once the queue is empty,
 * finishProcess is reported instead. A what-1 message reports finish and drops the remaining
 * processes, and a what-2 message reports stopProcess and leaves the queue as it is.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SystemProcessQueue<E extends SystemProcess> {

	/**
	 * Bound to the main looper, so every callback below runs on the UI thread whichever thread
	 * sends the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (has()) run();
                else {
                    if(processQueueCallback !=null)
                      processQueueCallback.finishProcess((String) msg.obj);
                }
            }
            if(msg.what ==1){
            	if(processQueueCallback !=null)
            	  processQueueCallback.finishProcess((String) msg.obj);
                clear();
            }
            if(msg.what ==2){
            	if(processQueueCallback !=null)
            	   processQueueCallback.stopProcess((String) msg.obj);
            }
        }
    };


    private BlockingQueue<E> processQueue = new LinkedBlockingQueue<>();
    

    /**
     * The LinkedBlockingQueue is unbounded, so put does not block; an interrupt is only printed,
     * and the process is not queued.
     */
    public void put(E process) {
        try {
        	processQueue.put(process);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public E peek() {
        return processQueue.peek();
    }

    public E poll() {
        return processQueue.poll();
    }

    /**
     * Unlike poll, this throws NoSuchElementException when the queue is empty.
     */
    public void remove() {
    	processQueue.remove();
    }

    public void clear() {
    	processQueue.clear();
    }
    
    public int count(){
    	return processQueue.size();
    }
    
    public boolean isEmpty() {
        return processQueue.isEmpty();
    }

    public boolean has() {
        return !isEmpty();
    }

    /**
     * On an empty queue nothing runs and no callback is reported, so fill the queue with put
     * before the first call.
     */
    public void run() {
        E process = poll();
        if (process != null) {
        	if(processQueueCallback !=null)
        	   processQueueCallback.startProcess(process.getClass().getName());
        	
        	process.run(Message.obtain(handler, 0, process.getClass().getName()));
        }
    }
    
    private ProcessQueueCallback processQueueCallback;
    public void setProcessQueueCallback(ProcessQueueCallback processQueueCallback){
    	this.processQueueCallback = processQueueCallback;
    }
    
    public interface ProcessQueueCallback{
    	public void startProcess(String process);
    	public void finishProcess(String process);
    	public void stopProcess(String process);
    }
}
