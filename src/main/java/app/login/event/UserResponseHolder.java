/*
 * A serializable wrapper around one HttpResponse<UserInfo> that starts null. Its setter returns
 * this for chaining, and serialization fails if the stored response is not itself serializable.
 */
package app.login.event;

import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.io.Serializable;

public class UserResponseHolder implements Serializable {

    private HttpResponse<UserInfo> userResponse;

    public HttpResponse<UserInfo> getUserResponse() {
        return userResponse;
    }

    public UserResponseHolder setUserResponse(HttpResponse<UserInfo> userResponse) {
        this.userResponse = userResponse;
        return this;
    }
}
