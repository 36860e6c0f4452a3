package com.dalteren.mq;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Message Queue request processor: this class aims at providing 
 *  thread safe implementation of the main request processing logic. */
public class MQRequestProcessor implements Runnable {
	/* static logger for static procedures */
	private static Logger _logger = LogManager.getLogger(MQRequestProcessor.class);
	
	/* index of the thread running this processor */
	private int _thread_index;
	
	/* should the thread still be running? A shutdown sets this flag to false;
	 * the shutdown is asynchronous. */
	private Boolean _should_run;
	/* is the processing loop currently running? */
	private Boolean _running;
	/**
	 * The monitor object for the flags; every read and write of them holds it.
	 */
	private final Boolean _lock;
	
	public MQRequestProcessor(int thread_index) {
		this._thread_index = thread_index;
		this._should_run = true;
		this._running = false;
		this._lock = true;
	}
	
	@Override
	public void run() {
		/* processor thread is running! */
		_logger.info("Thread #"+this._thread_index+" ("+Thread.currentThread().getId()+"): Starting processing ...");
		this.startRunning();

		// main processing loop!
		while(this.shouldRun())
		{
			// yield: until there is stuff to do, don't waste machine resources!
			Thread.yield();
		}

		// if we arrive here, we should stop running.
		this.stopRunning();
		
		_logger.info("Thread #"+this._thread_index+" ("+Thread.currentThread().getId()+"): Processing terminated ...");
	}

	/* flow control procedures */
	
	public void shutdown()
	{
		// Only requests a stop; the thread exits on its next check of the flag.
		synchronized(this._lock)
		{
			this._should_run = false;
		}
	}
	
	private Boolean shouldRun()
	{
		synchronized(this._lock)
		{
			return this._should_run;
		}
	}
	
	public Boolean isRunning()
	{
		synchronized(this._lock)
		{
			return this._running;
		}
	}
	
	private void startRunning()
	{
		synchronized(this._lock)
		{
			this._running = true;
		}
	}
	
	private void stopRunning()
	{
		synchronized(this._lock)
		{
			this._running = false;
		}
	}
}
