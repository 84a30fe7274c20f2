package com.dortatia.android.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the padding out of a compiled nine-patch chunk (Bitmap.getNinePatchChunk()).
 */
public class NinePatchHelper {

    public final Rect mPaddings = new Rect();

    /**
     * The chunk starts with four bytes (a flag and the x-div, y-div and colour counts), then two
     * ints that are skipped, then the left, right, top and bottom padding, in native byte order.
     */
    public static NinePatchHelper deserialize(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        NinePatchHelper result = new NinePatchHelper();
        buffer.position(12);
        result.mPaddings.left = buffer.getInt();
        result.mPaddings.right = buffer.getInt();
        result.mPaddings.top = buffer.getInt();
        result.mPaddings.bottom = buffer.getInt();
        return result;
    }
}
