// Stand-in for Mojang's LogUtils in Minecraft 1.20.1 (not Mojang's code): hands out slf4j loggers named after the caller.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {
    public static Logger getLogger() { // a logger for the calling class
        return LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
