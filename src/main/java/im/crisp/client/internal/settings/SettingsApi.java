package im.crisp.client.internal.settings;

import im.crisp.client.internal.data.Prelude;
import im.crisp.client.internal.model.Settings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Specifies the API that allows to fetch website configuration - prelude and settings.
 */
public interface SettingsApi {

  /**
   * The GET request to load settings.
   *
   * @param identifier   id of the current website
   * @param lastModified settings version given by the prelude
   */
  @GET("{WEBSITE_ID}/")
  Call<Settings> getSettings(@Path("WEBSITE_ID") String identifier, @Query("") long lastModified);

  /**
   * The GET request to load prelude.
   *
   * @param identifier id of the current website
   * @param version    client version
   */
  @GET("{WEBSITE_ID}/prelude/")
  Call<Prelude> getPrelude(@Path("WEBSITE_ID") String identifier, @Query("") String version);
}
