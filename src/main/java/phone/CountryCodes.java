package phone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * International calling codes and the ISO regions that use them, for the phone-number prompts of
 * the masjid screens (e.g. 49 → DE, 1 → US, CA …).
 */
public final class CountryCodes {
    private static final String TABLE = "1:US,CA,PR;7:RU,KZ;20:EG;27:ZA;30:GR;31:NL;32:BE;33:FR;34:ES;36:HU;39:IT;40:RO;"
            + "41:CH;43:AT;44:GB;45:DK;46:SE;47:NO;48:PL;49:DE;51:PE;52:MX;54:AR;55:BR;56:CL;57:CO;58:VE;60:MY;61:AU;"
            + "62:ID;63:PH;64:NZ;65:SG;66:TH;81:JP;82:KR;84:VN;86:CN;90:TR;91:IN;92:PK;93:AF;94:LK;95:MM;98:IR;"
            + "211:SS;212:MA;213:DZ;216:TN;218:LY;220:GM;221:SN;222:MR;223:ML;224:GN;227:NE;229:BJ;233:GH;234:NG;"
            + "235:TD;249:SD;251:ET;252:SO;253:DJ;254:KE;255:TZ;256:UG;269:KM;351:PT;352:LU;353:IE;355:AL;358:FI;"
            + "359:BG;370:LT;380:UA;381:RS;385:HR;387:BA;389:MK;420:CZ;421:SK;880:BD;960:MV;961:LB;962:JO;963:SY;"
            + "964:IQ;965:KW;966:SA;967:YE;968:OM;970:PS;971:AE;972:IL;973:BH;974:QA;975:BT;976:MN;977:NP;992:TJ;"
            + "993:TM;994:AZ;995:GE;996:KG;998:UZ;383:XK;673:BN;";

    private static CountryCodes instance;

    /** Calling code → the regions (ISO 3166 alpha-2) that dial it. */
    public final Map<Integer, List<String>> callingCodes = new LinkedHashMap<Integer, List<String>>();

    private CountryCodes() {
        for (String entry : TABLE.split(";")) {
            String[] parts = entry.split(":");
            List<String> regions = new ArrayList<String>();
            for (String region : parts[1].split(",")) regions.add(region);
            callingCodes.put(Integer.valueOf(parts[0]), regions);
        }
    }

    public static synchronized CountryCodes getInstance() {
        if (instance == null) instance = new CountryCodes();
        return instance;
    }

    /** The calling code of a region ("DE" → 49), or 0 when the region is unknown. */
    public int countryCodeFor(String region) {
        if (region == null) return 0;
        String upper = region.toUpperCase(Locale.ROOT);
        for (Map.Entry<Integer, List<String>> entry : callingCodes.entrySet()) {
            if (entry.getValue().contains(upper)) return entry.getKey();
        }
        return 0;
    }
}
