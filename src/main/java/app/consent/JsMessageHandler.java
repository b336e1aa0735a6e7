/*
 * Handler contract: a command string with JSON arguments in, a boolean out, plus an Executor.
 */
package app.consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface JsMessageHandler {
  boolean handleMessage(String command, JSONObject args);

  Executor getExecutor();
}
