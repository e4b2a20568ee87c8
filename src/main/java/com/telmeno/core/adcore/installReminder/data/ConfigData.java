/*
 * Plain value holder for install-reminder settings: three prompt flags each paired with a long
 * time, a guide switch with int reward and protect values, and a floating-window switch with an
 * int display time and a message string. Each setter stores its argument and each getter returns
 * it unchanged, with no validation or derived values. Because it implements Serializable without a
 * declared serialVersionUID, renaming, adding or retyping a field changes the computed version id
 * and can stop older serialized instances from being read.
 */
package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * Serializable config holder whose fields are all read and written only through plain accessors.
 */
public class ConfigData implements Serializable {
    private boolean prompt;
    /**
     * Stored exactly as given, with no unit conversion or range check, so writer and reader must
     * agree on what the long means.
     */
    private long promptingTime;
    private boolean gdtPrompt;   //广点通
    /**
     * Paired with gdtPrompt the same way promptingTime is paired with prompt; the two values are
     * not linked in code.
     */
    private long gdtPromptingTime;
    private boolean commonPrompt;//第三方公共配置项
    /**
     * Independent of the other two time fields; setting one never changes another.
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

    public void setCommonPrompt(boolean commonPrompt) {
        this.commonPrompt = commonPrompt;
    }

    public void setCommonPromptingTime(long commonPromptingTime) {
        this.commonPromptingTime = commonPromptingTime;
    }

    public void setFloatingMsg(String floatingMsg) {
        this.floatingMsg = floatingMsg;
    }

    public void setFloatingSwitch(boolean floatingSwitch) {
        this.floatingSwitch = floatingSwitch;
    }

    public void setFloatingTime(int floatingTime) {
        this.floatingTime = floatingTime;
    }

    /**
     * Leaves every field at its Java default, so a new instance reads false for all switches, 0
     * for all numbers and null for floatingMsg until set.
     */
    public ConfigData() {
    }



    public void setGdtPrompt(boolean gdtPrompt) {
        this.gdtPrompt = gdtPrompt;
    }

    public void setGdtPromptingTime(long gdtPromptingTime) {
        this.gdtPromptingTime = gdtPromptingTime;
    }

    public void setGuideProtect(int guideProtect) {
        this.guideProtect = guideProtect;
    }

    public void setGuideRewardNumber(int guideRewardNumber) {
        this.guideRewardNumber = guideRewardNumber;
    }

    public void setGuideSwitch(boolean guideSwitch) {
        this.guideSwitch = guideSwitch;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }

    public void setPromptingTime(long promptingTime) {
        this.promptingTime = promptingTime;
    }

    /**
     * Boolean fields use the is- prefix and the rest get-, so accessor names differ by type as
     * well as by field.
     */
    public boolean isPrompt() {
        return prompt;
    }

    public long getPromptingTime() {
        return promptingTime;
    }

    public boolean isGdtPrompt() {
        return gdtPrompt;
    }

    public long getGdtPromptingTime() {
        return gdtPromptingTime;
    }

    public boolean isCommonPrompt() {
        return commonPrompt;
    }

    public long getCommonPromptingTime() {
        return commonPromptingTime;
    }

    public boolean isGuideSwitch() {
        return guideSwitch;
    }

    public int getGuideRewardNumber() {
        return guideRewardNumber;
    }

    public int getGuideProtect() {
        return guideProtect;
    }


    public boolean isFloatingSwitch() {
        return floatingSwitch;
    }

    public int getFloatingTime() {
        return floatingTime;
    }

    /**
     * Returns null when setFloatingMsg was never called, because the field has no initializer.
     */
    public String getFloatingMsg() {
        return floatingMsg;
    }
}
