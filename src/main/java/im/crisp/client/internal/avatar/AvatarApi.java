package im.crisp.client.internal.avatar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Specifies the API that allows to fetch avatars.
 */
public interface AvatarApi {

    /**
     * The GET request to load operator avatar.
     *
     * @param userId      - operator identifier
     * @param avatarSize  - requested size of the avatar image
     * @param cacheBuster - timestamp to prevent from caching
     */
    @GET("avatar/operator/{USER_ID}/{AVATAR_SIZE}/")
    Call<ResponseBody> getOperatorAvatar(@Path("USER_ID") String userId, @Path("AVATAR_SIZE") int avatarSize, @Query("") long cacheBuster);

    /**
     * The GET request to load website avatar.
     *  @param websiteId   - website identifier
     * @param avatarSize  - requested size of the avatar image
     * @param cacheBuster - session value to prevent from caching
     */
    @GET("avatar/website/{WEBSITE_ID}/{AVATAR_SIZE}/")
    Call<ResponseBody> getWebsiteAvatar(@Path("WEBSITE_ID") String websiteId, @Path("AVATAR_SIZE") int avatarSize, @Query("") long cacheBuster);
}
