// Stand-in for the Firestore SDK (not served on the registries here); toObject fills the fields
// of the class with Gson.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final JsonObject data;

    DocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Watch.GSON.fromJson(data, valueType);
    }
}
