// Stand-in for the Firestore SDK (not served on the registries here): one document file.
package com.google.firebase.firestore;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.io.File;

public class DocumentReference {
    private final File file;

    DocumentReference(File dir, String id) {
        this.file = new File(dir, id + ".json");
    }

    /**
     * metadataChanges is ignored in this stub, whereas Firestore with INCLUDE also reports
     * metadata-only changes.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
            EventListener<DocumentSnapshot> listener) {
        return new Watch<>(listener, () -> {
            JsonObject doc = Watch.readDocument(file);
            return doc == null ? JsonNull.INSTANCE : doc;
        }, state -> new DocumentSnapshot(state instanceof JsonObject ? (JsonObject) state : null));
    }
}
