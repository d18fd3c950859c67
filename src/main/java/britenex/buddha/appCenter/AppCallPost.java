/*
 * Builds the JSON body for each app-server call without sending anything. Each public method fills
 * a params object and hands it to call, which wraps it with the method name and the current user.
 * Paged calls share page, which sets pageIndex and pageSize, and SoundListAllByType adds type on
 * top. The user name is read from preferences when the body is built, so a call built before
 * sign-in carries a JSON null user.
 */
package britenex.buddha.appCenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import britenex.buddha.entity.UserInfo;

/**
 * One method a server call: each names the server method, its parameters and the signed-in user.
 * DataHandle.appCallPost sends what they return.
 */
public class AppCallPost {

    public static JsonObject GetChantBuddhaDataByDate(String date) {
        JsonObject params = new JsonObject();
        params.addProperty("date", date);
        return call("GetChantBuddhaDataByDate", params);
    }

    /**
     * json is a DtoWoodenFishBean whose propsId holds the knocks to add.
     */
    public static JsonObject PostChantBuddhaForNianzhu(String json) {
        // parseString throws on malformed text and getAsJsonObject throws on a non-object, so json
        // must be a JSON object.
        return call("PostChantBuddhaForNianzhu", JsonParser.parseString(json).getAsJsonObject());
    }

    public static JsonObject ListMessageVip(int pageIndex, int pageSize) {
        return call("ListMessageVip", page(pageIndex, pageSize));
    }

    public static JsonObject ListByType(int type) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        return call("ListByType", params);
    }

    public static JsonObject getTextBanner() {
        return call("getTextBanner", new JsonObject());
    }

    public static JsonObject GetNotReadMessageNums() {
        return call("GetNotReadMessageNums", new JsonObject());
    }

    public static JsonObject ListProps(int pageIndex, int pageSize) {
        return call("ListProps", page(pageIndex, pageSize));
    }

    public static JsonObject SoundListAllByType(int type, int pageIndex, int pageSize) {
        JsonObject params = page(pageIndex, pageSize);
        params.addProperty("type", type);
        return call("SoundListAllByType", params);
    }

    private static JsonObject page(int pageIndex, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("pageIndex", pageIndex);
        params.addProperty("pageSize", pageSize);
        return params;
    }

    /**
     * For example, ListProps(1, 20) yields
     * {"method":"ListProps","params":{"pageIndex":1,"pageSize":20},"user":<name>}.
     */
    private static JsonObject call(String method, JsonObject params) {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.add("params", params);
        call.addProperty("user", UserInfo.getUserName());
        return call;
    }
}
