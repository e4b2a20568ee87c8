package com.common.game

/**
 * 隐藏字符串的占位实现：返回参数本身，不做任何解码。
 * The program's hidden strings stay hidden: no decoder is written here, so every call site sees
 * its argument as it stands (README: "Hidden strings").
 */
object StringDecoder {
    /**
     * Returns text unchanged, so each call site sees its argument as it stands.
     */
    @JvmStatic
    fun decode(text: String): String = text
}
