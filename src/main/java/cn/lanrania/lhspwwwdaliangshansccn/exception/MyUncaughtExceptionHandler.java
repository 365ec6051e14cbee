package cn.lanrania.lhspwwwdaliangshansccn.exception;

import cn.lanrania.lhspwwwdaliangshansccn.common.LogUtil;
import cn.lanrania.lhspwwwdaliangshansccn.entities.ExceptionRecord;

/**
 * Writes any uncaught throwable to the log, then runs the hook handleException and hands the
 * throwable on to the default handler it replaced, which ends the process.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyUncaughtExceptionHandler";

    // the handler that was the default before this one (never another MyUncaughtExceptionHandler)
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public MyUncaughtExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        defaultHandler = current instanceof MyUncaughtExceptionHandler
                ? ((MyUncaughtExceptionHandler) current).defaultHandler : current;
    }

    /**
     * Hook run after logging; it currently does nothing.
     */
    public void handleException() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only the message is kept, with no stack trace, and the message may be null.
        LogUtil.writeLog(ExceptionRecord.FATAL, 1, "测试", ex.getMessage());
        handleException();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
