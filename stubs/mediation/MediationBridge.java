// Stand-in for mediation.MediationBridge, a Mobile Ads SDK internal (renamed): the mediation adapter an ad listener reports to; no ad is loaded; only the members the bundled code calls.
package mediation;

public abstract class MediationBridge extends api.connection.CommonUtils {
    public Object adapter;
}
