/*
 * Routes a result code for its client: it either reconnects or hands the code to the client's
 * error handling.
 */
package hms.client;

import services.PackageState;
import services.ServicePackageManager;

public final class ConnectionGate {
    public final HmsClient client;

    public ConnectionGate(HmsClient client) {
        this.client = client;
    }

    // 结果码为 0 且服务已启用时重新连接，否则交由客户端处理错误
    public final void dispatch(int code) {
        HmsClient client = this.client;
        // The package state is queried only when code is 0, because || stops at the first true
        // test.
        if (code != 0 || ServicePackageManager.getInstance(client.context).getPackageState() != PackageState.ENABLED) {
            client.handleError(code);
            return;
        }
        client.connect();
    }
}
