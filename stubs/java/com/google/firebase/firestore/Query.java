// Stand-in for the Firestore SDK (not served on the registries here): equality filters on the
// documents' top-level fields; results are ordered by document id.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final File dir;
    private final Map<String, JsonElement> filters;

    Query(File dir, Map<String, JsonElement> filters) {
        this.dir = dir;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, JsonElement> f = new LinkedHashMap<>(filters);
        f.put(field, Watch.GSON.toJsonTree(value));
        return new Query(dir, f);
    }

    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
            EventListener<QuerySnapshot> listener) {
        return new Watch<>(listener, this::read, state -> {
            List<DocumentSnapshot> docs = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) state).entrySet()) {
                docs.add(new DocumentSnapshot((JsonObject) e.getValue()));
            }
            return new QuerySnapshot(docs);
        });
    }

    /** The matching documents, id to content; compared between polls. */
    private Object read() throws Exception {
        Map<String, JsonObject> docs = new TreeMap<>();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            JsonObject doc = Watch.readDocument(file);
            if (doc != null && matches(doc)) {
                docs.put(file.getName().substring(0, file.getName().length() - 5), doc);
            }
        }
        return docs;
    }

    private boolean matches(JsonObject doc) {
        for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
            // A dotted field such as "a.b" is matched here as one top-level key, whereas the SDK
            // reads it as a path into nested maps.
            if (!f.getValue().equals(doc.get(f.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
