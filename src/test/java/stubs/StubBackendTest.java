package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.StringDecoder;

/** The stand-in backend: sign-in, the subscription check and the encrypted sources document. */
@RunWith(RobolectricTestRunner.class)
public class StubBackendTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("stubs.base", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("stubs.base");
    }

    private static <T> Task<T> done(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task;
    }

    private static Task<Object> getMainJson(int contentVersion) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("code", "c");
        data.put("contentVersion", contentVersion);
        return done(FirebaseFunctions.getInstance().getHttpsCallable("getMainJson").call(data).continueWith(t -> t.getResult().getData()));
    }

    @Test
    public void signInChecksPasswordAndKeepsTheUser() throws Exception {
        server.addAccount("paid@stub.local", "right-pass", System.currentTimeMillis() + 86_400_000L, false);

        Task<?> wrong = done(FirebaseAuth.getInstance().signInWithEmailAndPassword("paid@stub.local", "wrong-pass"));
        assertTrue(wrong.getException() instanceof FirebaseAuthInvalidCredentialsException);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        assertTrue(done(FirebaseAuth.getInstance().signInWithEmailAndPassword("paid@stub.local", "right-pass")).isSuccessful());
        assertEquals("paid@stub.local", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void expiredOrBlockedAccountIsRefusedWithPermissionDenied() throws Exception {
        assertTrue(done(FirebaseAuth.getInstance().signInWithEmailAndPassword("expired@stub.local", "expired-pass")).isSuccessful());
        FirebaseFunctionsException e = (FirebaseFunctionsException) getMainJson(0).getException();
        assertEquals(FirebaseFunctionsException.Code.PERMISSION_DENIED, e.getCode());
        assertTrue(e.getMessage().contains(StringDecoder.decode(-418328509342768L)));

        assertTrue(done(FirebaseAuth.getInstance().signInWithEmailAndPassword("blocked@stub.local", "blocked-pass")).isSuccessful());
        e = (FirebaseFunctionsException) getMainJson(0).getException();
        assertEquals(FirebaseFunctionsException.Code.PERMISSION_DENIED, e.getCode());
        assertTrue(e.getMessage().contains(StringDecoder.decode(-418285559669808L)));
    }

    @Test
    public void paidAccountGetsTheEncryptedSources() throws Exception {
        server.addAccount("paid@stub.local", "right-pass", System.currentTimeMillis() + 86_400_000L, false);
        done(FirebaseAuth.getInstance().signInWithEmailAndPassword("paid@stub.local", "right-pass"));

        String encrypted = (String) getMainJson(0).getResult();
        assertFalse(encrypted.contains("Deportes"));
        JsonObject secrets = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/server.json"))), JsonObject.class)
                .getAsJsonObject("secrets");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(secrets.get("token").getAsString()), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(secrets.get("s").getAsString())));
        JsonObject result = new Gson().fromJson(new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), "UTF-8"), JsonObject.class)
                .getAsJsonObject("result");
        assertEquals("Deportes", result.getAsJsonArray("data").get(0).getAsJsonObject().get("titulo").getAsString());
    }
}
