/*
 * Looks up a room label for an integer code. It builds a new HashMap on each call, and any code
 * not in the table returns null.
 */
package com.brivatix.police;

import java.util.HashMap;
import java.util.Map;

public class RoomConstants {

    public static String getRoomByKey(int key) {
        Map<Integer, String> map = new HashMap<>();
        map.put(16, "等候室");
        map.put(17, "等候室按摩椅复位");
        map.put(20, "讯问室2");
        map.put(21, "讯问室3");
        map.put(22, "讯问室1");
        map.put(23, "询问室1");
        map.put(28, "等候室报警");
        map.put(29, "等候室指纹门禁报警");
        return map.get(key);
    }

}
