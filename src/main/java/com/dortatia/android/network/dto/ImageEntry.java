package com.dortatia.android.network.dto;

/**
 * Maps a registration of an "image view" to
 * whether the associated image was selected/button was pressed.
 */
public class ImageEntry {
    public long eventId;
    public String itid;
    public String iid;
    public int pos;
    public int reward;
    public int chance;

    /**
     * Being static, these constants are never serialized. VIEWED and SELECTED share the value 1,
     * and NOT_VIEWED and NOT_SELECTED share 0.
     */
    public static final transient int VIEWED = 1;
    public static final transient int NOT_VIEWED = 0;
    public static final transient int SELECTED = 1;
    public static final transient int NOT_SELECTED = 0;
}
