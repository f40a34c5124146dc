// Stand-in for the Firestore SDK (not served on the registries here): the full result of a query.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    /**
     * The SDK's snapshot also offers size, isEmpty and toObjects.
     */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
