/*
 * Thin instance wrappers over TextCodec; encodeBytes first turns the bytes into a string with
 * ByteCodec, then hands that string to TextCodec.encode.
 */
package com.alipay.sdk.m.n0;

import unnamed.ByteCodec;
import unnamed.TextCodec;

public class CodecHelper {

    public String transformText(String text) {
        return TextCodec.transform(text);
    }

    public String encode(String text) {
        return TextCodec.encode(text);
    }

    public String encodeBytes(byte[] bytes) {
        return TextCodec.encode(ByteCodec.encodeToString(bytes, 2));
    }

}
