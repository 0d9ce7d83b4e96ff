/*
 * Wraps a string-keyed map of tag objects for key listing and lookup; EMPTY holds an empty
 * ArrayMap.
 */
package app.callbacks;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class TagBundle {

    public static final TagBundle EMPTY = new TagBundle(new ArrayMap<>());

    public final Map<String, Object> mTags;

    public TagBundle(Map<String, Object> tags) {
        // Keeps the caller's map as given, so lookups reflect any later changes made through it.
        mTags = tags;
    }

    public Set<String> getTagKeys() {
        return mTags.keySet();
    }

    public Object getTag(String key) {
        return mTags.get(key);
    }
}
