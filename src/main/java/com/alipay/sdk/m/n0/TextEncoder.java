/*
 * Delegates to TextCodec.transform, the same call CodecHelper.transformText makes.
 */
package com.alipay.sdk.m.n0;

import unnamed.TextCodec;

public class TextEncoder {

    public String encode(String text) {
        return TextCodec.transform(text);
    }
}
