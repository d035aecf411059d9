package com.valvora.MFBOSS.exceptionHandler;

import android.content.Context;

import com.valvora.MFBOSS.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide handler for uncaught exceptions: logs the thread and stack trace, then hands the
 * exception on to the handler that was the default before it (so the app still ends as usual).
 * Installing it again does not chain one ExceptionHandler behind another.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previous = current instanceof ExceptionHandler ? ((ExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        Log.e("ExceptionHandler", context.getPackageName() + " crashed in thread " + thread.getName() + "\n" + trace);
        if (previous != null) {
            previous.uncaughtException(thread, exception);
        }
    }
}
