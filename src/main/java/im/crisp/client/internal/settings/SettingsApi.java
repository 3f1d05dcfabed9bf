package im.crisp.client.internal.settings;

import im.crisp.client.internal.data.Prelude;
import im.crisp.client.internal.model.Settings;

import r9.h_2;

import t9.f_2;
import t9.s_2;
import t9.t_2;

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
  @f_2("{WEBSITE_ID}/")
  h_2<Settings> getSettings(@s_2("WEBSITE_ID") String identifier, @t_2("") long lastModified);

  /**
   * The GET request to load prelude.
   *
   * @param identifier id of the current website
   * @param version    client version
   */
  @f_2("{WEBSITE_ID}/prelude/")
  h_2<Prelude> getPrelude(@s_2("WEBSITE_ID") String identifier, @t_2("") String version);
}
