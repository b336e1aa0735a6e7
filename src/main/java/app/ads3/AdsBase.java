/*
 * Abstract type that joins the ad callback and ad loader contracts into one base.
 */
package app.ads3;

import adcallbacks.AdsCallback;

import adloaders.AdsLoader;

public abstract class AdsBase implements AdsCallback, AdsLoader {
}
