// Stand-in for SplashModel, the splash ad model of the Pangle (ByteDance) ad SDK (renamed); the bundled code only stores it.
package admodel;

public class SplashModel {
}
