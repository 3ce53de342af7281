/*
 * Static helpers for the server's JSON envelope: parse text into a tree, test the status flag, and
 * map an array to typed objects with Gson.
 */
package com.bellera.help.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端应答 {"response_status":"success","response_data":...} 的解析
 */
public class JsonParseUtil {

    public static JsonElement getJsonByString(String json) {
        return JsonParser.parseString(json);
    }

    public static boolean isSuccess(JsonObject json) {
        // A missing response_status gives false instead of throwing, and any value other than
        // "success" also gives false.
        return json.has("response_status") && "success".equals(json.get("response_status").getAsString());
    }

    /**
     * Converts each element separately and keeps the array order; an empty array gives an empty
     * list.
     */
    public static <T> List<T> toListByJson(JsonArray array, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
