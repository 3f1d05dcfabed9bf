package im.crisp.client.internal.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.crisp.client.internal.core.SessionManager;
import im.crisp.client.internal.error.RequestException;
import im.crisp.client.internal.error.UnavailableException;
import im.crisp.client.internal.error.WebsiteIdException;
import im.crisp.client.internal.model.Session;
import im.crisp.client.internal.network.ClientConfig;
import im.crisp.client.internal.util.Utils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A class that loads operator and website avatars.
 */
public final class AvatarLoader {
  private static final String LOG_TAG = "CrispImageREST";
  private static final String BASE_URL = "https://image.crisp.chat/";

  /**
   * Pixel size derived once from 42dp, truncated by the cast. The same value goes into the URL
   * builders and the API requests, so built URLs and loaded images ask for the same size.
   */
  private static final int AVATAR_SIZE = (int) Utils.dpToPx(42);

  private static AvatarApi service;

  /**
   * The service is built lazily on first use and then cached, so the client and base URL are read
   * only once.
   */
  private static AvatarApi getService() {
    if (service == null) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(BASE_URL);
      OkHttpClient client = ClientConfig.getHttpClient();
      // Throws NullPointerException when no HTTP client is configured. The loaders below do not
      // catch it, so it reaches their caller rather than the callback.
      Objects.requireNonNull(client, "client == null");
      builder.client(client);
      service = builder.build().create(AvatarApi.class);
    }

    return service;
  }

  /**
   * Returns the url of the avatar of the given operator.
   *
   * @param operatorId - id of the operator (identifier will be part of the URL of the avatar)
   * @return URL of the avatar, or null if it could not be built
   */
  public static URL getOperatorAvatarUrl(String operatorId) {
    try {
      // The current time is appended as a query, so every call yields a new URL. The operator id
      // is concatenated as given, without encoding.
      return new URL(BASE_URL + "avatar/operator/" + operatorId + "/" + AVATAR_SIZE + "/?" + new Date().getTime());
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Loads the avatar of the website
   *
   * @param callback callback informed of the result
   */
  public static void loadWebsiteAvatar(AvatarCallback callback) {
    Session session = SessionManager.getInstance().getSession();
    // With no session, the callback fails at once and no request is sent.
    if (session == null) {
      callback.onFailed(new UnavailableException("no_session"));
      return;
    }

    try {
      // The session timestamp is the cache buster, so the request stays identical for the whole
      // session. The operator avatar uses the current time instead.
      getService().getWebsiteAvatar(ClientConfig.getWebsiteId(), AVATAR_SIZE, session.getTimestamp())
              .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                  // An unsuccessful response fails the callback without reading the body.
                  if (!response.isSuccessful()) {
                    callback.onFailed(new RequestException(response.message()));
                    return;
                  }

                  ResponseBody responseBody = response.body();
                  if (responseBody != null) {
                    InputStream inputStream = responseBody.byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    responseBody.close();
                    // decodeStream returns null when the bytes are not a decodable image; that
                    // case is reported as "decoding_image".
                    if (bitmap != null) {
                      callback.onLoaded(bitmap);
                    } else {
                      callback.onFailed(new RequestException("decoding_image"));
                    }
                  }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                  callback.onFailed(new RequestException(e));
                }
              });
    } catch (WebsiteIdException websiteIdException) {
      callback.onFailed(websiteIdException);
    }
  }

  /**
   * Loads the avatar of the given operator.
   *
   * @param operatorId - id of the operator
   * @param callback   callback
   */
  public static void loadOperatorAvatar(AvatarCallback callback, String operatorId) {
    // A fresh timestamp per call means every operator avatar load asks for a new copy.
    long timestamp = new Date().getTime();
    AvatarLoader.getService().getOperatorAvatar(operatorId, AVATAR_SIZE, timestamp)
            .enqueue(new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                  callback.onFailed(new RequestException(response.message()));
                  return;
                }

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                  InputStream inputStream = responseBody.byteStream();
                  Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                  responseBody.close();
                  if (bitmap != null) {
                    callback.onLoaded(bitmap);
                  } else {
                    callback.onFailed(new RequestException("decoding_image"));
                  }
                }
              }

              @Override
              public void onFailure(Call<ResponseBody> call, Throwable e) {
                callback.onFailed(new RequestException(e));
              }
            });
  }

  /**
   * Returns the url of the website's avatar.
   *
   * @return URL of the avatar, or null if there is no session or it could not be built
   */
  public static URL getWebsiteAvatarUrl() {
    Session session = SessionManager.getInstance().getSession();
    if (session == null) {
      return null;
    }

    try {
      // Mirrors the request made by loadWebsiteAvatar. Both failure kinds are logged and turned
      // into a null result.
      return new URL(BASE_URL + "avatar/website/" + ClientConfig.getWebsiteId() + "/" + AVATAR_SIZE + "/?" + session.getTimestamp());
    } catch (MalformedURLException | WebsiteIdException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Callback that informs the caller when the loading of the avatar has either succeeded or has failed.
   */
  public interface AvatarCallback {
    /**
     * Called when the avatar has been successfully loaded.
     */
    void onLoaded(Bitmap bitmap);

    /**
     * Called when the avatar could not be loaded.
     *
     * @param throwable The cause of the failure.
     */
    void onFailed(Throwable throwable);
  }
}
