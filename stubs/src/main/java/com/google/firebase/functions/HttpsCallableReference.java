// Stands in for Firebase Functions' HttpsCallableReference: the callable protocol ({"data"} in, {"result"} or {"error"} out) against the local StubServer.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.concurrent.Executor;
import stubs.LocalBackend;

public class HttpsCallableReference {
    private final String name;
    private final Executor executor;

    HttpsCallableReference(String name, Executor executor) {
        this.name = name;
        this.executor = executor;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.call(executor, () -> {
            JsonObject body = new JsonObject();
            body.add("data", new Gson().toJsonTree(data));
            LocalBackend.Answer answer;
            try {
                answer = LocalBackend.post("/functions/" + name, body, FirebaseAuth.getInstance().getIdTokenNow());
            } catch (IOException e) {
                throw new FirebaseFunctionsException(e.getMessage(), FirebaseFunctionsException.Code.UNAVAILABLE);
            }
            // Only an "error" member fails the call here; an empty 404 reply gives null data,
            // where Firebase fails on any non-200 status.
            if (answer.json.has("error")) {
                JsonObject error = answer.json.getAsJsonObject("error");
                throw new FirebaseFunctionsException(error.get("message").getAsString(),
                        FirebaseFunctionsException.Code.valueOf(error.get("status").getAsString()));
            }
            return new HttpsCallableResult(new Gson().fromJson(answer.json.get("result"), Object.class));
        });
    }
}
