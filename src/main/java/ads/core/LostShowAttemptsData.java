/*
 * A value type for lost show attempts that carries no fields.
 */
package ads.core;

/**
 * Every instance equals every other and shares one constant hash. toString always reports
 * lastAttemptedTimeMillis=-1 and attemptCount=0.
 */
public final class LostShowAttemptsData{@Override public final boolean equals(Object obj){if(obj==this){return true;}if(!(obj instanceof LostShowAttemptsData)){return false;}((LostShowAttemptsData)obj).getClass();return true;}@Override public final int hashCode(){return(((int)-4294967296L)+59)*59;}@Override public final String toString(){return"FullScreenAdTracker.LostShowAttemptsData(lastAttemptedTimeMillis=-1, attemptCount=0)";}}
