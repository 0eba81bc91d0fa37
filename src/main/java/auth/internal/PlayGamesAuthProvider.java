/*
 * Exposes the Play Games provider identifiers and wraps a server auth code in a
 * PlayGamesAuthCredential.
 */
package auth.internal;

import androidx.annotation.NonNull;

/**
 * Google Play游戏登录工具类
 */
public class PlayGamesAuthProvider {
    public static final String PROVIDER_ID = "playgames.google.com";
    public static final String SIGN_IN_METHOD = "playgames.google.com";
    public PlayGamesAuthProvider() {}

    /**
     * 创建第三方登录证书
     * @param serverAuthCode Google Play游戏的服务端授权码
     */
    @NonNull
    public static AuthCredential createCredential(@NonNull String serverAuthCode) {
        return new PlayGamesAuthCredential(serverAuthCode);
    }
}
