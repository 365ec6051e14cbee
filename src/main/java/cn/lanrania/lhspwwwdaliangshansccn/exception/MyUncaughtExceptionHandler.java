package cn.lanrania.lhspwwwdaliangshansccn.exception;

import cn.lanrania.lhspwwwdaliangshansccn.common.LogUtil;

/**
 * Writes any uncaught throwable to the log, then runs the hook handlerExecption.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyUncaughtExceptionHandler";

    /**
     * Hook run after logging; it currently does nothing, so the thread still dies as normal.
     */
    public void handlerExecption() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Level 4 matches ExceptionRecord.FATAL; only the message is kept, with no stack trace,
        // and the message may be null.
        LogUtil.writeLog(4, 1, "测试", ex.getMessage());
        handlerExecption();
    }

}
