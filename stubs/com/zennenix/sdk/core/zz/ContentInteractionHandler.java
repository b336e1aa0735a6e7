// Stand-in for com.zennenix.sdk.core.zz.ContentInteractionHandler, the Zennenix SDK's runner of a campaign's commands (missing). A command here
// is a link; the ones for the given timing (all of them: the content carries no per-command timing) are opened.
package com.zennenix.sdk.core.zz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zennenix.sdk.core.clients.responses.content.ContentCommandTiming;

import java.util.List;

public class ContentInteractionHandler {
    public void handle(List<String> commands, ContentCommandTiming timing, Context context) {
        if (commands == null) return;
        for (String link : commands) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
