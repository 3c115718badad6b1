/*
 * Drives the four response handlers end to end against a MockWebServer, as a caller would. Each
 * test builds a game/get request with id=7, queues a reply and runs execute with a callback. It
 * then checks what the callback left in result and what the server recorded. Replies share one
 * envelope: a public_response code and a game_get_response part. Code 20000 with a part of the
 * expected shape reaches onSuccess; any other code, a part of the wrong shape, a non-JSON body or
 * a stopped server reaches onFailed with a code and message.
 */
package com.taltario.up7723.http.bzhttp.response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltario.up7723.http.ErrorResponse;
import com.taltario.up7723.http.SuccessResponse;
import com.taltario.up7723.http.bzhttp.HibernateCallback;
import com.taltario.up7723.http.bzhttp.HibernateListCallback;
import com.taltario.up7723.http.bzhttp.IbzRequestBuilder;
import com.taltario.up7723.http.bzhttp.request.BzRequest;
import com.taltario.up7723.http.bzhttp.request.GetBuilder;
import com.taltario.up7723.http.bzhttp.request.PostFormBuilder;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four bzhttp calls as a caller makes them, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    public static class Game {
        public int id;
        public String name;
    }

    /**
     * One game object, used as the part and, wrapped in brackets, as a one-element list.
     */
    private static final String GAME = "{\"id\":7,\"name\":\"rpg\"}";

    private final MockWebServer server = new MockWebServer();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Resolves game/get to /api/game/get on the mock server.
     */
    private final IbzRequestBuilder urls = request -> server.url("/api/" + request.getMethod()).toString();
    /**
     * Written by whichever listener ran and returned by call; it is shared across the calls of one
     * test.
     */
    private Object result;

    private class GameCallback extends HibernateCallback<Game> {
        @Override
        public void onSuccess(SuccessResponse<Game> response) {
            result = response.getBody();
        }

        @Override
        public void onFailed(ErrorResponse response) {
            // Joins code and message with a space, e.g. 40004 and no such game give 40004 no such
            // game.
            result = response.getCode() + " " + response.getMsg();
        }
    }

    /**
     * List form of GameCallback; getEntityClass still yields Game, the element type.
     */
    private class GamesCallback extends HibernateListCallback<Game> {
        @Override
        public void onSuccess(SuccessResponse<List<Game>> response) {
            result = response.getBody();
        }

        @Override
        public void onFailed(ErrorResponse response) {
            result = response.getCode() + " " + response.getMsg();
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Generic so it returns the GetBuilder or PostFormBuilder it was given, as each handler
     * constructor needs.
     */
    private static <B extends BzRequest> B request(B builder) {
        builder.setMethod("game/get");
        builder.addParam("id", "7");
        return builder;
    }

    /**
     * E.g. reply("20000", GAME) gives
     * {"public_response":{"code":"20000"},"game_get_response":{"id":7,"name":"rpg"},"sign":"s"}.
     */
    private static String reply(String code, String methodPart) {
        return "{\"public_response\":{\"code\":\"" + code + "\"},\"game_get_response\":" + methodPart + ",\"sign\":\"s\"}";
    }

    /** Runs the call, waits for okhttp and the main looper, and gives what the listener received. */
    private Object call(String body, Runnable call) throws Exception {
        // Null queues no reply, for a call made after the server is shut down.
        if (body != null) {
            server.enqueue(new MockResponse().setBody(body));
        }
        CountDownLatch latch = new CountDownLatch(1);
        // Fires once the dispatcher has no running or queued calls, which is after the Callback
        // returns.
        client.dispatcher().setIdleCallback(latch::countDown);
        call.run();
        latch.await(10, TimeUnit.SECONDS);
        // Runs whatever was posted to the main looper, so a listener delivered there has run
        // before result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private void assertReceived(String method, String path, String form) throws Exception {
        // Takes requests in arrival order; a GET records an empty body.
        RecordedRequest received = server.takeRequest();
        assertEquals(method, received.getMethod());
        assertEquals(path, received.getPath());
        assertEquals(form, received.getBody().readUtf8());
    }

    private static void assertGame(Object game) {
        assertEquals(7, ((Game) game).id);
        assertEquals("rpg", ((Game) game).name);
    }

    @Test
    public void getOne() throws Exception {
        assertGame(call(reply("20000", GAME), () -> new GetResponseHandler(request(new GetBuilder()), client, urls).execute(new GameCallback())));
        assertReceived("GET", "/api/game/get?id=7", "");
    }

    @Test
    public void getOneThroughTheCallersHandler() throws Exception {
        // Caller-supplied parser: whatever makeJavaBean returns becomes the success body.
        ResponseHandler<String> raw = new ResponseHandler<String>() {
            @Override
            public String makeJavaBean(String responseStr) {
                return "raw " + responseStr;
            }
        };
        Object body = call(reply("20000", "{\"id\":7}"), () -> new GetResponseHandler(request(new GetBuilder()), client, urls, raw).execute(new HibernateCallback<String>() {
            @Override
            public void onSuccess(SuccessResponse<String> response) {
                result = response.getBody();
            }

            @Override
            public void onFailed(ErrorResponse response) {
            }
        }));
        // Shows that makeJavaBean receives only the text of the game_get_response part, not the
        // whole envelope.
        assertEquals("raw {\"id\":7}", body);
    }

    @Test
    public void getList() throws Exception {
        List<?> games = (List<?>) call(reply("20000", "[" + GAME + "]"), () -> new ListResponseHandler(request(new GetBuilder()), client, urls).execute(new GamesCallback()));
        assertGame(games.get(0));
        assertReceived("GET", "/api/game/get?id=7", "");
    }

    @Test
    public void postOne() throws Exception {
        assertGame(call(reply("20000", GAME), () -> new PostResponseHandler(request(new PostFormBuilder()), client, urls).execute(new GameCallback())));
        // POST keeps the path bare and carries id=7 in the form.
        assertReceived("POST", "/api/game/get", "id=7");
    }

    @Test
    public void postForList() throws Exception {
        List<?> games = (List<?>) call(reply("20000", "[" + GAME + "]"), () -> new ListWithPostResponseHandler(request(new PostFormBuilder()), client, urls).execute(new GamesCallback()));
        assertGame(games.get(0));
        assertReceived("POST", "/api/game/get", "id=7");
    }

    @Test
    public void failuresReachOnFailed() throws Exception {
        Runnable get = () -> new GetResponseHandler(request(new GetBuilder()), client, urls).execute(new GameCallback());
        // A non-success code fails with that code, and the part's sub_msg becomes the message.
        assertEquals("40004 no such game", call(reply("40004", "{\"sub_msg\":\"no such game\"}"), get));
        // A success code with a string where an object belongs fails with 9999 and the data-format
        // message.
        assertEquals("9999 返回的数据格式不正确", call(reply("20000", "\"not a game\""), get));
        // A body that is not JSON fails with 9999 and the parse message.
        assertEquals("9999 解析异常", call("not json", get));
        // With no server listening the call fails inside OkHttp, giving 9999 and the network
        // message.
        server.shutdown();
        assertEquals("9999 网络错误", call(null, get));
    }
}
