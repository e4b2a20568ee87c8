package com.tencent.smtt.utils;

/** Stand-in for the X5 engine's log switch (see QbSdk): there is no X5 log to write. */
public class TbsLog {
    public static void setWriteLogJIT(boolean writeLogJIT) {
    }
}
