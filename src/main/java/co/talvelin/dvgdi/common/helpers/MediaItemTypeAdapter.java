/*
 * Gson adapter that turns a Media3 MediaItem into a JSON object with uri, mimeType, title and tag
 * keys, and builds a MediaItem back from such an object. The tag is a MediaItemTag that is
 * converted through the Gson context in both directions. serialize simply casts its argument and
 * delegates to toJson.
 */
package co.talvelin.dvgdi.common.helpers;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import co.talvelin.dvgdi.data.local.model.MediaItemTag;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

 public final class MediaItemTypeAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public MediaItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject;
        if (json != null) {
            jsonObject = json.getAsJsonObject();
        } else {
            jsonObject = null;
        }

        JsonElement uriElement;
        String uriString;
        Uri mediaUri;
        // Any missing object, key or value leaves that piece null.
        if (jsonObject != null && (uriElement = jsonObject.get("uri")) != null
                && (uriString = uriElement.getAsString()) != null) {
            mediaUri = Uri.parse(uriString);
        } else {
            mediaUri = null;
        }

        JsonElement mimeTypeElement;
        String mimeType;
        if (jsonObject != null && (mimeTypeElement = jsonObject.get("mimeType")) != null) {
            mimeType = mimeTypeElement.getAsString();
        } else {
            mimeType = null;
        }

        JsonElement titleElement;
        String title;
        if (jsonObject != null && (titleElement = jsonObject.get("title")) != null) {
            title = titleElement.getAsString();
        } else {
            title = null;
        }

        JsonElement tagElement;
        JsonObject tagJson;
        if (jsonObject != null && (tagElement = jsonObject.get("tag")) != null) {
            tagJson = tagElement.getAsJsonObject();
        } else {
            tagJson = null;
        }

        // Without a context the tag is dropped rather than read.
        MediaItemTag tag = context != null ? (MediaItemTag)context.deserialize(tagJson, MediaItemTag.class) : null;
        // Media3 builds a local configuration only when a URI is set, so mimeType and tag survive
        // only alongside a uri.
        return (new MediaItem.Builder()).setUri(mediaUri).setMimeType(mimeType).setMediaMetadata((new MediaMetadata.Builder()).setTitle(title).build()).setTag(tag).build();
    }

    public JsonElement toJson(MediaItem src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        JsonElement tagJson = null;
        Object tag = null;

        MediaItem.LocalConfiguration localConfiguration;
        Uri uri;
        if (src != null && (localConfiguration = src.localConfiguration) != null) {
            uri = localConfiguration.uri;
        } else {
            uri = null;
        }
        // String.valueOf turns a missing URI into the text "null" rather than a JSON null. Reading
        // that back parses it as a URI of that text, so an item written without a URI comes back
        // with one.
        json.addProperty("uri", String.valueOf(uri));

        String mimeType;
        if (src != null && (localConfiguration = src.localConfiguration) != null) {
            mimeType = localConfiguration.mimeType;
        } else {
            mimeType = null;
        }
        json.addProperty("mimeType", mimeType);

        MediaMetadata metadata;
        CharSequence title;
        if (src != null && (metadata = src.mediaMetadata) != null) {
            title = metadata.title;
        } else {
            title = null;
        }
        // A missing title is written the same way, as the text "null", and comes back as that
        // title.
        json.addProperty("title", String.valueOf(title));

        // The tag is serialized only when a context is given. Without one, the tag key is added
        // with a null element.
        if (context != null) {
            if (src != null) {
                localConfiguration = src.localConfiguration;
                if (localConfiguration != null) {
                    tag = localConfiguration.tag;
                }
            }
            tagJson = context.serialize(tag);
            tag = tagJson;
        }
        json.add("tag", tagJson);
        return json;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return this.toJson((MediaItem)src, typeOfSrc, context);
    }
}
