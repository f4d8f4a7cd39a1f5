// Stand-in for a Firestore collection: adds documents under generated ids and lists them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {
    private final List<QueryDocumentSnapshot> documents = new ArrayList<>();

    /**
     * Kept in memory and returned as an already completed task, unlike Firestore's server write.
     */
    public synchronized Task<DocumentReference> add(Map<String, Object> data) {
        String id = UUID.randomUUID().toString();
        documents.add(new QueryDocumentSnapshot(new HashMap<>(data)));
        return Tasks.forResult(new DocumentReference(id));
    }

    public synchronized Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(documents)));
    }
}
