// Stand-in for the Umeng push SDK's message (UMessage), not the real SDK.
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One push message, read from flat JSON:
 * {"msg_id","title","text","ticker","play_sound","play_vibrate","play_lights",
 * "custom" (toastText), "builder_id" (type), "extra":{"key":"value",...}}.
 * Only msg_id is required, so msgId is never null.
 */
public class PushMessage {
    public String msgId;
    public String title;
    public String text;
    public String ticker;
    public String toastText;
    public boolean playSound;
    public boolean playVibrate;
    public boolean playLights;
    public int type;
    public Map<String, String> extra = new LinkedHashMap<String, String>();

    public PushMessage(JSONObject json) throws JSONException {
        msgId = json.getString("msg_id");
        title = json.optString("title");
        text = json.optString("text");
        ticker = json.optString("ticker");
        toastText = json.optString("custom");
        playSound = json.optBoolean("play_sound");
        playVibrate = json.optBoolean("play_vibrate");
        playLights = json.optBoolean("play_lights");
        type = json.optInt("builder_id");

        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
