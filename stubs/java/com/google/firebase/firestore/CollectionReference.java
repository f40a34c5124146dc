// Stand-in for the Firestore SDK (not served on the registries here): a collection folder.
package com.google.firebase.firestore;

import java.io.File;
import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(File dir) {
        super(dir, Collections.emptyMap());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(dir, documentPath);
    }
}
