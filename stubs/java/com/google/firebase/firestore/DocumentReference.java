// Stand-in for the Firestore SDK (not served on the registries here): one document file.
package com.google.firebase.firestore;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.io.File;

public class DocumentReference {
  private final File file;
  private final String id;

  DocumentReference(File dir, String id) {
    this.file = new File(dir, id + ".json");
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
      EventListener<DocumentSnapshot> listener) {
    return new Watch<>(listener, () -> {
      JsonObject doc = Watch.readDocument(file);
      return doc == null ? JsonNull.INSTANCE : doc;
    }, state -> new DocumentSnapshot(id, state instanceof JsonObject ? (JsonObject) state : null));
  }
}
