/*
 * Turns an XML string into JSON for Lua, with the root element's name mapped to a nested object
 * built by readElement. Attributes become string fields, child elements become fields by name,
 * repeated names turn into arrays, and non-blank text is stored trimmed under text.
 */
package com.lanveria.utils.xml;

import android.util.Xml;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class SystemXmlUtil {
    public void systemXmlToJson(int key, String params) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(params));
            // Moves to the root start tag, skipping leading whitespace; other content before it
            // makes nextTag throw.
            parser.nextTag();
            JSONObject result = new JSONObject();
            result.put(parser.getName(), readElement(parser));
            LuaCallManager.callLua(key, result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entered with the parser on a start tag, it returns with the parser on the matching end tag,
     * because each nested call consumes its own end tag; e.g. <a><b>t</b><b/></a> gives
     * {"b":[{"text":"t"},{}]} for a.
     */
    private JSONObject readElement(XmlPullParser parser) throws Exception {
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int event; (event = parser.next()) != XmlPullParser.END_TAG; ) {
            if (event == XmlPullParser.START_TAG) {
                // accumulate stores a single child as an object and turns the value into an array
                // when a second child of the same name appears.
                element.accumulate(parser.getName(), readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        // Text from every text event of this element is joined before trimming, so text around
        // children merges into one string, and an attribute named text is replaced.
        if (text.toString().trim().length() > 0) {
            element.put("text", text.toString().trim());
        }
        return element;
    }
}
