// Stand-in for AdModel, the ad model of the Pangle (ByteDance) ad SDK's splash layer (renamed); with the guide settings its splash views read.
package admodel;

public class AdModel {
    // The splash guide's settings: size scales (0 means 1), bottom offset in dp, guide text and style.
    public static class Info {
        public double widthScale, heightScale;
        public int bottomOffset;
        public String guideText;
        public int style;
    }

    public Info info = new Info();
}
