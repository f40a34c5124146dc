// Stand-in for the Firestore SDK (not served on the registries here): documents are JSON files,
// <firestore.dir>/<collection>/<documentId>.json, firestore.dir defaulting to stubs/data/firestore.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final File root = new File(System.getProperty("firestore.dir", "stubs/data/firestore"));

    private FirebaseFirestore() {
    }

    /**
     * Needs no FirebaseApp, unlike the SDK, which throws IllegalStateException without one.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(root, collectionPath));
    }
}
