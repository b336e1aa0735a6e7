package grs;

import app.io.StringUtils2;
import app.log.Logger2;
import app.region.RegionDetector;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * grs基础工具类
 */
public abstract class GrsBaseUtil {
    public static final String brand;

    /**
     * Returns "" when the brand is empty, which happens when this class is loaded from the stock
     * grs package or from a package name without a dot. Otherwise the brand is joined with serverUrl.
     */
    public static String brandedUrl(String serverUrl) {
        String currentBrand = brand;
        if (TextUtils.isEmpty(currentBrand)) {
            return "";
        }
        return StringUtils2.joinPath(currentBrand, serverUrl);
    }

    public static String getIssueCountry(Context context) {
        // The country starts as "UNKNOWN" so that each source step can test whether an earlier one
        // succeeded.
        RegionDetector detector = new RegionDetector(0);
        detector.countryCode = "UNKNOWN";
        if (context == null) {
            throw new NullPointerException("context must be not null.Please provide app's Context");
        }
        // Any exception stops the chain and keeps whatever country code was set before the
        // failure.
        try {
            // Tried in order: vendor country, SIM country, locale
            detector.readCountryFromHwProp();
            String message;
            if (!"UNKNOWN".equals(detector.countryCode)) {
                message = "get issue_country code from VENDOR_COUNTRY";
                Logger2.log(message, "CountryCodeBean", 4);
            } else {
                detector.readCountryFromSim(context);
                if (!"UNKNOWN".equals(detector.countryCode)) {
                    message = "get issue_country code from SIM_COUNTRY";
                    Logger2.log(message, "CountryCodeBean", 4);
                } else {
                    detector.detectCountryEmui();
                    if (!"UNKNOWN".equals(detector.countryCode)) {
                        message = "get issue_country code from LOCALE_INFO";
                        Logger2.log(message, "CountryCodeBean", 4);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("get CountryCode error", "CountryCodeBean", 5);
        }
        // The result is always upper-cased with Locale.ENGLISH so device locale casing rules
        // cannot change letters. "UNKNOWN" is returned when every source fails.
        return detector.countryCode = detector.countryCode.toUpperCase(Locale.ENGLISH);
    }

    static {
        String grsPackageName = GrsBaseUtil.class.getPackage().getName();
        String detectedBrand;
        if ("com.huawei.hms.framework.network.grs".equals(grsPackageName)) {
            detectedBrand = "";
        } else {
            // For any other package, the brand is the second dotted segment; for example,
            // "com.example.grs" gives "example". A package name without a dot gives an empty
            // brand.
            String[] packNameArr = grsPackageName.split("\\.");
            detectedBrand = packNameArr.length > 1 ? packNameArr[1] : "";
            Logger2.log("current brand is: " + detectedBrand, "GrsApp", 2);
        }
        brand = detectedBrand;
    }

}
