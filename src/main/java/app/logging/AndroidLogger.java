/*
 * SLF4J-style logger that writes to the Android log under the logger's name. Each level method
 * takes one of two paths: plain messages go to logWithThrowable, and parameterized ones go to
 * logWithArgs, which fills {} placeholders first. Both paths check Log.isLoggable for the name and
 * level before doing any work, so a disabled level skips formatting.
 */
package app.logging;

import android.util.Log;

import java.util.HashMap;

import app.log.substitute.BaseLogger;
import app.log.substitute.FormattedMessage;
import app.util3.AppUtils;

/**
 * 基于Android的日志记录器实现。
 * 提供标准和带参数日志方法，支持多级别日志。
 */
public final class AndroidLogger extends BaseLogger {

    /**
     * Replaces each {} in format, left to right, with the next argument rendered deeply by
     * AppUtils. Surplus arguments are ignored and surplus placeholders stay in the text as
     * written.
     */
    public final void logWithArgs(int level, String format, Object... args) {
        // 检查日志级别是否启用
        if (!android.util.Log.isLoggable(name, level)) {
            return;
        }

        // 提取异常对象（如果有）
        Throwable throwable = (args != null && args.length != 0 && args[args.length - 1] instanceof Throwable)
                ? (Throwable) args[args.length - 1]
                : null;

        // 处理参数数组（移除异常部分）
        Object[] actualArgs = args;
        if (throwable != null) {
            if (args == null || args.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            final int trimmedLen = args.length - 1;
            // The copy drops the exception so placeholders consume only real arguments; a lone
            // Throwable leaves an empty array.
            actualArgs = new Object[trimmedLen];
            if (trimmedLen > 0) {
                System.arraycopy(args, 0, actualArgs, 0, trimmedLen);
            }
        }

        // 处理无参数或无格式化字符串的情况
        final FormattedMessage formatted;
        if (format == null) {
            formatted = new FormattedMessage(null, throwable, actualArgs);
        } else if (actualArgs == null) {
            formatted = new FormattedMessage(format, null, null);
        } else {
            // 格式化参数
            final StringBuilder sb = new StringBuilder(format.length() + 50);
            int i = 0;
            boolean noMorePlaceholders = false;

            for (int argIdx = 0; argIdx < actualArgs.length; argIdx++) {
                // i marks the start of format text not yet copied; each match copies the text
                // before the placeholder and moves i past it.
                int j = format.indexOf("{}", i);
                if (j == -1) {
                    noMorePlaceholders = true;
                    break;
                }

                // 处理转义字符
                if (j != 0 && format.charAt(j - 1) == '\\') {
                    // A doubled backslash is a literal backslash before a real placeholder:
                    // "a\\{}" with 7 gives "a\7", with one backslash dropped.
                    if (j >= 2 && format.charAt(j - 2) == '\\') {
                        // 转义符本身被转义，占位符仍然生效
                        sb.append(format, i, j - 1);
                        AppUtils.appendDeepToString(sb, actualArgs[argIdx], new HashMap<>());
                        i = j + 2;
                    } else {
                        // 占位符被转义，不消耗参数
                        argIdx--;
                        sb.append(format, i, j - 1);
                        sb.append('{');
                        i = j + 1;
                    }
                } else {
                    sb.append(format, i, j);
                    AppUtils.appendDeepToString(sb, actualArgs[argIdx], new HashMap<>());
                    i = j + 2;
                }
            }

            // 添加剩余的拼接字符串
            if (noMorePlaceholders && i == 0) {
                formatted = new FormattedMessage(format, throwable, actualArgs);
            } else {
                sb.append(format, i, format.length());
                formatted = new FormattedMessage(sb.toString(), throwable, actualArgs);
            }
        }

        // 打印日志
        printMessage(level, formatted.message, formatted.throwable);
    }

    /**
     * 检查日志级别后输出日志
     */
    public final void logWithThrowable(int level, String message, Throwable throwable) {
        // 检查日志级别是否启用
        if (!android.util.Log.isLoggable(name, level)) {
            return;
        }
        printMessage(level, message, throwable);
    }

    /**
     * 实际打印日志的方法
     */
    public final void printMessage(int level, String message, Throwable throwable) {
        // 拼接异常堆栈（如果有）
        final String finalMsg = (throwable != null)
                ? message + '\n' + android.util.Log.getStackTraceString(throwable)
                : message;
        // 打印日志
        android.util.Log.println(level, name, finalMsg);
    }

    // 调试级别日志
    @Override
    public final void debug(String message) {
        // Single-string calls skip placeholder parsing, so any {} in the message is printed
        // literally.
        logWithThrowable(Log.DEBUG, message, null);
    }

    @Override
    public final void debug(String message, Object arg) {
        // A Throwable passed here as a plain Object is detached by logWithArgs and printed as a
        // stack trace rather than inserted into the text.
        logWithArgs(Log.DEBUG, message, arg);
    }

    @Override
    public final void debug(String message, Object arg1, Object arg2) {
        logWithArgs(Log.DEBUG, message, arg1, arg2);
    }

    @Override
    public final void debug(String message, Throwable t) {
        logWithThrowable(Log.DEBUG, message, t);
    }

    @Override
    public final void debug(String message, Object... argArray) {
        // The array is passed through unchanged; a null array logs the format as written.
        logWithArgs(Log.DEBUG, message, argArray);
    }

    // 错误级别日志
    @Override
    public final void error(String message) {
        logWithThrowable(Log.ERROR, message, null);
    }

    @Override
    public final void error(String message, Object arg) {
        logWithArgs(Log.ERROR, message, arg);
    }

    @Override
    public final void error(String message, Object arg1, Object arg2) {
        logWithArgs(Log.ERROR, message, arg1, arg2);
    }

    @Override
    public final void error(String message, Throwable t) {
        logWithThrowable(Log.ERROR, message, t);
    }

    @Override
    public final void error(String message, Object... argArray) {
        logWithArgs(Log.ERROR, message, argArray);
    }

    // 信息级别日志
    @Override
    public final void info(String message) {
        logWithThrowable(Log.INFO, message, null);
    }

    @Override
    public final void info(String message, Object arg) {
        logWithArgs(Log.INFO, message, arg);
    }

    @Override
    public final void info(String message, Object arg1, Object arg2) {
        logWithArgs(Log.INFO, message, arg1, arg2);
    }

    @Override
    public final void info(String message, Throwable t) {
        logWithThrowable(Log.INFO, message, t);
    }

    @Override
    public final void info(String message, Object... argArray) {
        logWithArgs(Log.INFO, message, argArray);
    }

    // 级别启用检查方法
    @Override
    public final boolean isDebugEnabled() {
        // Uses the same isLoggable test as the logging paths, so callers can skip building
        // arguments whenever it returns false.
        return android.util.Log.isLoggable(name, Log.DEBUG);
    }

    @Override
    public final boolean isErrorEnabled() {
        return android.util.Log.isLoggable(name, Log.ERROR);
    }

    @Override
    public final boolean isInfoEnabled() {
        return android.util.Log.isLoggable(name, Log.INFO);
    }

    @Override
    public final boolean isTraceEnabled() {
        // Trace is the one level mapped to a differently named Android priority, VERBOSE.
        return android.util.Log.isLoggable(name, Log.VERBOSE);
    }

    @Override
    public final boolean isWarnEnabled() {
        return android.util.Log.isLoggable(name, Log.WARN);
    }

    // 追踪级别日志
    @Override
    public final void trace(String message) {
        logWithThrowable(Log.VERBOSE, message, null);
    }

    @Override
    public final void trace(String message, Object arg) {
        logWithArgs(Log.VERBOSE, message, arg);
    }

    @Override
    public final void trace(String message, Object arg1, Object arg2) {
        logWithArgs(Log.VERBOSE, message, arg1, arg2);
    }

    @Override
    public final void trace(String message, Throwable t) {
        logWithThrowable(Log.VERBOSE, message, t);
    }

    @Override
    public final void trace(String message, Object... argArray) {
        logWithArgs(Log.VERBOSE, message, argArray);
    }

    // 警告级别日志
    @Override
    public final void warn(String message) {
        logWithThrowable(Log.WARN, message, null);
    }

    @Override
    public final void warn(String message, Object arg) {
        logWithArgs(Log.WARN, message, arg);
    }

    @Override
    public final void warn(String message, Object arg1, Object arg2) {
        logWithArgs(Log.WARN, message, arg1, arg2);
    }

    @Override
    public final void warn(String message, Throwable t) {
        logWithThrowable(Log.WARN, message, t);
    }

    @Override
    public final void warn(String message, Object... argArray) {
        logWithArgs(Log.WARN, message, argArray);
    }
}
