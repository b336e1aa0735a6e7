/*
 * Builds a Topics API request under the AppLovin SDK name and either sends it at once or schedules
 * it after a delay.
 */
package ads.core;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import com.applovin.impl.b5_2;
import com.applovin.impl.n3_2;

/**
 * Does nothing when the tracker has no TopicsManager. A positive timeoutMillis, such as 500,
 * becomes the delay for a GetTopicsTask scheduled through the SDK task scheduler. Zero or a
 * negative value calls getTopics right away, with the tracker's executor and callback.
 */
public final class TopicsFetchTask implements Runnable{public final ClickTracker session;public final boolean recordObservation;public final long timeoutMillis;public TopicsFetchTask(ClickTracker session,boolean recordObservation,long timeoutMillis){this.session=session;this.recordObservation=recordObservation;this.timeoutMillis=timeoutMillis;}@Override public final void run(){long delay=this.timeoutMillis;ClickTracker clickTracker=this.session;TopicsManager topicsManager=clickTracker.topicsManager;if(topicsManager==null){return;}GetTopicsRequest request=new GetTopicsRequest.Builder().setShouldRecordObservation(this.recordObservation).setAdsSdkName("AppLovin").build();if(delay>0){GetTopicsTask getTopicsTask=new GetTopicsTask(clickTracker,request);SdkCore sdkCore=clickTracker.sdk;n3_2 sdkTask=new n3_2(sdkCore,true,"getTopics",getTopicsTask);sdkCore.getTaskScheduler().schedule(sdkTask,b5_2.OTHER,delay,false);return;}TopicsCallback topicsCallback=clickTracker.callback;topicsManager.getTopics(request,clickTracker.executor,topicsCallback);}}
