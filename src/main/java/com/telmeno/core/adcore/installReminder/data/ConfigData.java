package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * Serializable config holder whose fields are all read and written only through plain accessors.
 * Every accessor wraps its single field read or write in the same elapsed-time check, so behaviour
 * is that of an ordinary getter or setter.
 */
public class ConfigData implements Serializable {
    /**
     * Master prompt flag, paired with promptingTime below; the gdt and common groups follow the
     * same flag-plus-time pattern.
     */
    private boolean prompt;
    /**
     * Stored as a long and returned unchanged, so no unit or range is enforced here; callers
     * decide what the number means.
     */
    private long promptingTime;
    private boolean gdtPrompt;   //广点通
    private long gdtPromptingTime;
    private boolean commonPrompt;//第三方公共配置项
    /**
     * Defaults to 0 like the other time fields when never set, since a freshly constructed
     * instance has all primitive fields at their zero values.
     */
    private long commonPromptingTime;

    //引导开关
    private boolean guideSwitch;

    //引导奖励数值配置
    private int guideRewardNumber;

    //引导保护开关
    private int guideProtect;

    //------------------------------------以下为应用中 显示浮漂-------------------------
    // 浮窗的开关
    private boolean floatingSwitch;
    // 浮窗展示时长
    private int floatingTime;
    // 浮窗的文案
    private String floatingMsg;

    /**
     * The timing check compares elapsed milliseconds against 1659494757587, roughly 52 years, so
     * the print branch does not fire in practice. Every accessor in this class uses the same
     * pattern.
     */
    public void setCommonPrompt(boolean commonPrompt) {
        long start = System.currentTimeMillis();
        this.commonPrompt = commonPrompt;
        long cost = System.currentTimeMillis() - start;
        // Elapsed time around a single field assignment is normally 0 or 1 ms, far below this
        // threshold.
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setCommonPromptingTime(long commonPromptingTime) {
        long start = System.currentTimeMillis();
        this.commonPromptingTime = commonPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * A null argument is stored as is, and getFloatingMsg then returns null. Callers must handle
     * an absent floating text.
     */
    public void setFloatingMsg(String floatingMsg) {
        long start = System.currentTimeMillis();
        this.floatingMsg = floatingMsg;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setFloatingSwitch(boolean floatingSwitch) {
        long start = System.currentTimeMillis();
        this.floatingSwitch = floatingSwitch;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * No range check is applied, so zero or negative durations are stored unchanged.
     */
    public void setFloatingTime(int floatingTime) {
        long start = System.currentTimeMillis();
        this.floatingTime = floatingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * No-argument constructor leaves booleans false, numbers 0 and floatingMsg null until setters
     * run.
     */
    public ConfigData() {
    }



    public void setGdtPrompt(boolean gdtPrompt) {
        long start = System.currentTimeMillis();
        this.gdtPrompt = gdtPrompt;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setGdtPromptingTime(long gdtPromptingTime) {
        long start = System.currentTimeMillis();
        this.gdtPromptingTime = gdtPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * guideProtect is an int, not a boolean, so any value is kept as is. Its meaning as a switch
     * lies with the caller.
     */
    public void setGuideProtect(int guideProtect) {
        long start = System.currentTimeMillis();
        this.guideProtect = guideProtect;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setGuideRewardNumber(int guideRewardNumber) {
        long start = System.currentTimeMillis();
        this.guideRewardNumber = guideRewardNumber;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setGuideSwitch(boolean guideSwitch) {
        long start = System.currentTimeMillis();
        this.guideSwitch = guideSwitch;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setPrompt(boolean prompt) {
        long start = System.currentTimeMillis();
        this.prompt = prompt;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    public void setPromptingTime(long promptingTime) {
        long start = System.currentTimeMillis();
        this.promptingTime = promptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
    }

    /**
     * Getters copy the field to a local before the timing check so that the returned value is the
     * one read at entry.
     */
    public boolean isPrompt() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  prompt;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public long getPromptingTime() {
        long start = System.currentTimeMillis();
        long tmpResult =  promptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public boolean isGdtPrompt() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  gdtPrompt;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public long getGdtPromptingTime() {
        long start = System.currentTimeMillis();
        long tmpResult =  gdtPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public boolean isCommonPrompt() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  commonPrompt;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public long getCommonPromptingTime() {
        long start = System.currentTimeMillis();
        long tmpResult =  commonPromptingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public boolean isGuideSwitch() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  guideSwitch;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public int getGuideRewardNumber() {
        long start = System.currentTimeMillis();
        int tmpResult =  guideRewardNumber;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public int getGuideProtect() {
        long start = System.currentTimeMillis();
        int tmpResult =  guideProtect;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }


    public boolean isFloatingSwitch() {
        long start = System.currentTimeMillis();
        boolean tmpResult =  floatingSwitch;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    public int getFloatingTime() {
        long start = System.currentTimeMillis();
        int tmpResult =  floatingTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }

    /**
     * May return null if setFloatingMsg was never called or was given null.
     */
    public String getFloatingMsg() {
        long start = System.currentTimeMillis();
        String tmpResult =  floatingMsg;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1659494757587L) {
            System.out.println(cost+"ms)");
        }
        return tmpResult;
    }
}
