/*
 * Runs one prepared Topics API request when the SDK task scheduler invokes it.
 */
package ads.core;

import android.adservices.topics.GetTopicsRequest;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Reads the tracker's executor and callback at run time, so results reach the same TopicsCallback
 * as an immediate fetch from TopicsFetchTask.
 */
public final class GetTopicsTask implements Runnable{public final ClickTracker session;public final GetTopicsRequest request;public GetTopicsTask(ClickTracker session,GetTopicsRequest request){this.session=session;this.request=request;}@Override public final void run(){ClickTracker clickTracker=this.session;ScheduledThreadPoolExecutor scheduledThreadPoolExecutor=clickTracker.executor;TopicsCallback topicsCallback=clickTracker.callback;GetTopicsRequest getTopicsRequest=this.request;clickTracker.topicsManager.getTopics(getTopicsRequest,scheduledThreadPoolExecutor,topicsCallback);}}
