// Stand-in for app.network.NetworkUtil, the Pangle (ByteDance) ad SDK's report upload chain (renamed). No report ever
// reaches a network: the chain it builds sends nothing and leaves the report's result as the caller set it.
package app.network;

import java.io.File;
import java.util.Map;

import report.ReportState;
import text.formats.DateFormatFactory;

public final class NetworkUtil {
    public interface PatchChain {
        void send(String path);
    }

    public static PatchChain buildPatchChain(File dir, ReportState state, DateFormatFactory store, Map headers, String path) {
        return p -> { };
    }
}
