package im.crisp.client.internal.avatar;

import o8.m0_2;

import r9.h_2;

import t9.f_2;
import t9.s_2;
import t9.t_2;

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
    @f_2("avatar/operator/{USER_ID}/{AVATAR_SIZE}/")
    h_2<m0_2> getOperatorAvatar(@s_2("USER_ID") String userId, @s_2("AVATAR_SIZE") int avatarSize, @t_2("") long cacheBuster);

    /**
     * The GET request to load website avatar.
     *  @param websiteId   - website identifier
     * @param avatarSize  - requested size of the avatar image
     * @param cacheBuster - session value to prevent from caching
     */
    @f_2("avatar/website/{WEBSITE_ID}/{AVATAR_SIZE}/")
    h_2<m0_2> getWebsiteAvatar(@s_2("WEBSITE_ID") String websiteId, @s_2("AVATAR_SIZE") int avatarSize, @t_2("") long cacheBuster);
}
