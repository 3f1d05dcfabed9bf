package im.crisp.client.internal.settings;

import android.util.Log;

import com.google.gson.Gson;

import im.crisp.client.internal.data.Prelude;
import im.crisp.client.internal.error.EmptyResponseException;
import im.crisp.client.internal.error.RequestException;
import im.crisp.client.internal.error.UnavailableException;
import im.crisp.client.internal.error.WebsiteIdException;
import im.crisp.client.internal.json.GsonProvider;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.network.ClientConfig;
import im.crisp.client.internal.util.Utils;

import java.net.URL;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A class that allows to load settings and prelude of the current website.
 */
public final class SettingsLoader {

  private static final String LOG_TAG = "CrispSettingsREST";
  private static final String BASE_URL = "https://settings.crisp.chat/client/website/";

  private static SettingsApi service;

  private static SettingsApi getService() {
    if (service == null) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(BASE_URL);
      OkHttpClient client = ClientConfig.getHttpClient();
      Objects.requireNonNull(client, "client == null");
      builder.client(client);
      // The shared Gson must exist before the service is built, because the converter made from it
      // decodes Prelude and Settings bodies.
      Gson gson = GsonProvider.getGson();
      if (gson == null) {
        throw new NullPointerException("gson == null");
      }
      builder.addConverterFactory(GsonConverterFactory.create(gson));
      // Built only once, so the converter must be in the builder before this line.
      service = builder.build().create(SettingsApi.class);
    }

    return service;
  }

  /**
   * Loads prelude of the current website.
   *
   * @param callback the callback.
   */
  public static void loadPrelude(SettingsCallback callback) {
    try {
      // A missing website id goes to the callback; no request is sent.
      fetchPrelude(ClientConfig.getWebsiteId(), callback);
    } catch (WebsiteIdException websiteIdException) {
      callback.onFailed(websiteIdException);
    }
  }

  /**
   * Loads settings of the current website.
   *
   * @param websiteId identifier of this website.
   * @param version   version of the settings.
   * @param location  URL returned by the prelude.
   * @param callback  the callback.
   */
  public static void loadSettings(String websiteId, long version, URL location, SettingsCallback callback) {
    // Public so that a caller already holding a prelude's version and location can skip the
    // prelude request.
    fetchSettings(websiteId, version, location, callback);
  }

  private static void fetchPrelude(String identifier, SettingsCallback callback) {
    Log.d(LOG_TAG, "Loading prelude.");

    getService().getPrelude(identifier, Utils.getVersion())
            .enqueue(new Callback<Prelude>() {
              @Override
              public void onResponse(Call<Prelude> call, Response<Prelude> response) {
                // Any unsuccessful prelude response is reported exactly like a disabled prelude,
                // as "Socket disabled".
                if (!response.isSuccessful()) {
                  callback.onFailed(new UnavailableException("Socket disabled"));
                  return;
                }

                Prelude prelude = response.body();
                // Settings are requested only when the prelude exists, is enabled and carries a
                // location; every other case fails with "Socket disabled".
                if (prelude != null && prelude.isEnabled()) {
                  URL location = prelude.getLocation();
                  if (location != null) {
                    // The prelude's version is sent as the lastModified query, tying the settings
                    // request to that version.
                    loadSettings(identifier, prelude.getVersion(), location, callback);
                    return;
                  }
                }
                callback.onFailed(new UnavailableException("Socket disabled"));
              }

              @Override
              public void onFailure(Call<Prelude> call, Throwable e) {
                callback.onFailed(new RequestException(e));
              }
            });
  }

  private static void fetchSettings(String identifier, long version, URL location, SettingsCallback callback) {
    Log.d(LOG_TAG, "Loading settings.");

    // The location is not sent; it is only attached to the result.
    getService().getSettings(identifier, version)
            .enqueue(new Callback<Settings>() {
              @Override
              public void onResponse(Call<Settings> call, Response<Settings> response) {
                if (!response.isSuccessful()) {
                  // HTTP failure and an empty body are both reported as EmptyResponseException.
                  callback.onFailed(new EmptyResponseException("Empty response"));
                  return;
                }

                Settings settings = response.body();
                if (settings != null) {
                  // The callback receives settings already stamped with the id and location used
                  // for this request.
                  settings.setWebsiteId(identifier);
                  settings.setLocation(location);
                  callback.onSettingsLoaded(settings);
                  return;
                }
                callback.onFailed(new EmptyResponseException("Empty response"));
              }

              @Override
              public void onFailure(Call<Settings> call, Throwable e) {
                callback.onFailed(new RequestException(e));
              }
            });
  }

  /**
   * Callback that informs the caller when the loading of the website settings has either succeeded or has failed.
   */
  public interface SettingsCallback {
    /**
     * Called when the settings have been successfully loaded.
     *
     * @param settings the settings object.
     */
    void onSettingsLoaded(Settings settings);

    /**
     * Called when the settings could not be loaded.
     *
     * @param throwable the cause of failure.
     */
    void onFailed(Throwable throwable);
  }
}
