// Stand-in for AdModel, the ad model of the Pangle (ByteDance) ad SDK's splash layer (renamed); the bundled code only stores it.
package admodel;

public class AdModel {
}
